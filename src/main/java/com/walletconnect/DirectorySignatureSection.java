/*
 * Parses the footer of a signed document token by token. A bandwidth-weights line adds each of its
 * name and value pairs to the context as weights. Each directory-signature line records one
 * signature together with its key digests. Before the first signature is parsed, both document
 * digests are finished, each after appending "directory-signature ", and stored on the context.
 * Any other keyword is ignored.
 */
package com.walletconnect;

/**
 * Handles the footer keywords: bandwidth weights and directory signatures.
 */
public class DirectorySignatureSection
        extends KeywordMatcher {
    /**
     * This flag guards the digest step so that it runs once per instance, however many signature
     * lines follow.
     */
    public boolean directorySignatureWritten;

    public DirectorySignatureSection(WalletApi2 tokens,
                                     SignedDocument context) {
        super(tokens,
                context);
        directorySignatureWritten = false;
    }

    @Override
    public String expectedKeyword() {
        return null;
    }

    @Override
    public DocumentParser.Section unknownResult() {
        return DocumentParser.Section.FOOTER;
    }

    @Override
    public DocumentParser.Section matchedResult() {
        return DocumentParser.Section.NO_SECTION;
    }

    @Override
    public void onKeyword(DocumentKeyword keyword) {
        switch (keyword) {
            case BANDWIDTH_WEIGHTS:
                writeBandwidthWeights();
                break;

            case DIRECTORY_SIGNATURE:
                writeSignatures();
                break;

            default:
                break;
        }
    }

    public final void writeDirectorySignature() {
        // Records both document digests once, before the first signature is read.

        directorySignatureWritten = true;
        tokens.markSignatureStart();
        DigestBuilder framer =
                tokens.getDigest();
        framer.update("directory-signature ");
        context.setDigest(
                framer.finish());
        framer = tokens.getAltDigest();
        framer.update("directory-signature ");
        context.setAltDigest(
                framer.finish());
    }

    public final void writeBandwidthWeights() {
        // Reads exactly as many parameters as the line has arguments, so each pair becomes one
        // weight, and a line with no arguments adds nothing.
        int s = tokens.argumentCount();
        for (int i = 0; i < s; ++i) {
            NamedValue keyword = tokens.nextParameter();

            context.addBandwidthWeight(
                    keyword.getName(),
                    keyword.getValue());
        }
    }

    public final void writeSignatures() {
        if (!directorySignatureWritten) {
            writeDirectorySignature();
        }
        boolean usesSha256 = false;
        KeyDigest version = null;
        String s = tokens.nextItem();
        KeyDigest keys;
        // A short first item names the digest algorithm; a long one is the key digest itself.
        if (s.length() < 20) {
            // Only the exact text "sha256" sets the flag. Any other short item, such as "sha1",
            // leaves it false, and the identity digest is then the next token.
            usesSha256 = "sha256".equals(s);
            keys = tokens.nextDigest();
        } else {
            keys = KeyDigest.parse(s);
        }
        // The signing-key digest comes next in both forms of the line.
        version = tokens.nextDigest();
        SignatureBlock encoding = tokens.nextSignature();

        context.addSignature(
                new SourcePair(keys,
                        version,
                        encoding,
                        usesSha256));
    }
}
