package com.walletconnect;

public class h69 extends g69 {

    public h69(hw9 handler) {
        super(handler);
    }

    // Resets the matrix and translates it; when inverted the x axis is mirrored
    @Override
    public void l(boolean inverted) {
        b.reset();

        if (!inverted) {
            b.postTranslate(c.G(), c.l() - c.F());
        } else {
            // postScale runs after the translation. Once mirrored, x maps to m() - H() - x.
            b.setTranslate(-(c.m() - c.H()), c.l() - c.F());
            b.postScale(-1.0f, 1.0f);
        }
    }
}
