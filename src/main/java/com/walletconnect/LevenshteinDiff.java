package com.walletconnect;

/**
 * Builds an edit-op vector from a Levenshtein distance table.
 */
public class LevenshteinDiff {

    /**
     * Compute edit ops. This is an array of edit ops corresponding to
     * the character operations needed to transform <code>source</code>
     * into <code>target</code>, one per position of the longer array.
     * Each element of the array is one of the following integer values:
     * <code>1</code>, <code>2</code>, or <code>0</code>
     * for insertion, deletion, and "no-op", respectively.
     *
     * @param source the string to be transformed into target
     * @param target the string target of the transform
     * @return an array of edit ops
     */
    public static int[] computeEditOps(final char[] source, final char[] target) {
        // Standard dynamic programming: v[k][i] holds the levenshtein distance
        // between the first k characters of source and the first i characters of target.

        final int slen = source.length;
        final int tlen = target.length;
        final int max = Math.max(slen, tlen);
        final int[] rc = new int[max];
        
        // Contents are not compared here, so "ab" versus "cd" also returns [0, 0]. Replacements
        // are never reported.
        if (slen == tlen) {
            // Arrays of equal length yield a result vector of all NOPs.
            return rc;
        }
        
        // The table holds (slen+1)*(tlen+1) ints, so memory grows with the product of both
        // lengths.
        int[][] v = new int[slen + 1][tlen + 1];
    
        // Distances to the empty prefixes.
        for (int i = 0; i < slen + 1; i++) {
            v[i][0] = i;
        }
        for (int i = 0; i < tlen + 1; i++) {
            v[0][i] = i;
        }
    
        int cost;

        for (int i = 1; i < tlen + 1; i++) {
            // Iterate over the target prefixes and place one character at a time into @source.
            for (int k = 1; k < slen + 1; k++) {
                // Add one character from the current target prefix to @source and check if it's
                // a NOP.
                cost = source[k - 1] == target[i - 1] ? 0 : 1;
                
                // Cheapest of deletion, insertion and nop / replace.
                v[k][i] =
                        minOf3(v[k - 1][i] + 1, v[k][i - 1] + 1, v[k - 1][i - 1] + cost);
            }
        }
        
        // Walk back from the last cell to collect the edit operations.
        int h = max - 1;
    
        // Ops fill rc from the end, exactly max of them. Example: source "ab" and target "b" give
        // [2, 0].
        int i = slen; // start at the cell covering all characters
        int j = tlen; // of @source and @target
    
        while (h >= 0) {
            if (i == 0) {
                // No source characters left, the rest of target is inserted.
                rc[h] = 1; // insert
                j--;
            } else if (j == 0) {
                // No target characters left, the rest of source is deleted.
                rc[h] = 2; // delete
                i--;
            } else {
                int n = v[i - 1][j];
                int o = v[i][j - 1];
                int p = v[i - 1][j - 1];
                // Ties favour the diagonal, then deletion over insertion. A diagonal step is
                // recorded as a no-op even when it was a replacement.
                if (p <= n && p <= o) {
                    rc[h] = 0; // nop
                    i--; // Go diagonally.
                    j--;
                } else {
                    if (n <= o) {
                        rc[h] = 2; // delete
                        i--;
                    } else {
                        rc[h] = 1; // insert
                        j--;
                    }
                }
            }
            h--;
        }
        return rc;
    }
    
    public static int minOf3(int a, int b, int c) {
        return Math.min(a, Math.min(b, c));
    }
}
