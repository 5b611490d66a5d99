#!/usr/bin/env python3
"""Finds the largest set of src/main/java/**/*.java files that javac compiles together, and writes
every other .java file into pom.xml's compiler <excludes> (between the BEGIN/END markers).
Run after `mvn generate-sources` (it needs target/classes with the AAR classes and the generated R).
Usage: python3 tools/compile-set.py [--write]"""
import os, re, subprocess, sys, shutil, tempfile
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
cp_file = 'target/compile-classpath.txt'
if not os.path.exists(cp_file):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file, '-Dmdep.includeScope=compile'], check=True)
cp = open(cp_file).read().strip()
kt_out = 'target/kotlin-ic'  # kotlin classes, if built by mvn
# target/classes also holds the classes of project files an earlier build compiled; a file that no
# longer compiles would still be found there, so the search runs on a copy without them
proj = set()
for root in ('src/main/java', 'stubs/src/main/java'):
    for d, _, fs in os.walk(root):
        proj |= {os.path.join(d, f)[len(root) + 1:-len('.java')] for f in fs if f.endswith('.java')}
base = tempfile.mkdtemp()
shutil.copytree('target/classes', base + '/classes', copy_function=os.link)
for d, _, fs in os.walk(base + '/classes'):
    for f in fs:
        rel = os.path.join(d, f)[len(base) + len('/classes/'):]
        if f.endswith('.class') and rel.split('$')[0].replace('.class', '') in proj:
            os.remove(os.path.join(d, f))
cp = base + '/classes:' + cp
srcs = []
for d, _, fs in os.walk('src/main/java'):
    for f in fs:
        if f.endswith('.java') and f.count('.') == 1 and '$' not in f:
            srcs.append(os.path.join(d, f))
gen = []  # always compiled with the set: the R classes and the stand-ins
for root in ('target/generated-sources/r', 'stubs/src/main/java'):
    for d, _, fs in os.walk(root):
        gen += [os.path.join(d, f) for f in fs if f.endswith('.java')]
lombok = [p for p in cp.split(':') if 'lombok' in p]
# javac leaves Lombok's members out when the set has many errors, so the search runs on a delomboked copy
out = tempfile.mkdtemp()
dl = out + '/delombok'
# (and delombok itself leaves them out when given the whole tree, so it gets the Lombok files alone)
shutil.copytree('src/main/java', dl)
uses = [f for f in srcs if 'lombok.' in open(f, encoding='utf-8', errors='replace').read()]
subprocess.run(['java', '-jar', lombok[0], 'delombok', '-q', '-n', '-e', 'UTF-8', '-c', cp, '-d', out + '/dl'] + uses,
               capture_output=True)
for f in uses:  # delombok writes the given files flat, one per name; put each back at its place
    flat = out + '/dl/' + os.path.basename(f)
    if os.path.exists(flat) and sum(os.path.basename(u) == os.path.basename(f) for u in uses) == 1:
        shutil.copy(flat, dl + f[len('src/main/java'):])
keep = set(srcs)
rnd = 0
while True:
    rnd += 1
    args = ['javac', '-nowarn', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '--release', '17', '-implicit:none',
            '-sourcepath', '', '-cp', cp, '-d', out + '/classes', '-proc:none']
    with open(out + '/args', 'w') as a:
        a.write('\n'.join([dl + f[len('src/main/java'):] for f in sorted(keep)] + gen))
    r = subprocess.run(args + ['@' + out + '/args'], capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^' + re.escape(dl) + r'(/\S+\.java):\d+: error:', line)
        if m: bad.add('src/main/java' + m.group(1))
    print(f'round {rnd}: {len(keep)} files, {len(bad)} with errors', file=sys.stderr)
    if os.environ.get('DEBUG') and len(bad) < 3: print(r.stderr[:1500], file=sys.stderr)
    if r.returncode == 0: break
    if not bad:
        print(r.stderr[-5000:], file=sys.stderr); sys.exit(1)
    keep -= bad
shutil.rmtree(out)
shutil.rmtree(base)
excluded = sorted(set(srcs) - keep)
print(f'compiles: {len(keep)}  excluded: {len(excluded)}', file=sys.stderr)
if '--write' in sys.argv:
    pom = open('pom.xml').read()
    lines = ''.join(f'            <exclude>{p[len("src/main/java/"):]}</exclude>\n' for p in excluded)
    pom = re.sub(r'(<!-- BEGIN excludes[^\n]*\n).*?(\s*<!-- END excludes)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
