package com.walletconnect;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Rows that open one at a time: the rows of a list share one state (f) holding the open row's
 * position; each row's helper (e) shows its content (d.a) when it is the open one and turns its
 * indicator (d.b) half round, and a tap on the row opens it, closing the one open before.
 */
public class AccordionRows {

    /** A row that opens: a gives the content shown when open, b the indicator turned when open. */
    public interface d {
        View a();

        View b();
    }

    /** The open row's position shared by the rows of a list; -1 when none is open. */
    public static class f {
        public int openPosition = -1;

        public int a() {
            return openPosition;
        }

        public void b(int position) {
            openPosition = position;
        }
    }

    /** One row's helper over the shared state. */
    public static class e<T extends d> {
        public final f state;
        public int position = -1;

        public e(f state) {
            this.state = state;
        }

        /** Binds the row at the position, open if it is the shared open row. */
        public void a(T row, int position) {
            this.position = position;
            show(row, state.a() == position);
        }

        /** Binds the row at the position, opening it when checked. */
        public void b(T row, int position, boolean checked) {
            this.position = position;
            if (checked) state.b(position);
            else if (state.a() == position) state.b(-1);
            show(row, checked);
        }

        /** A tap: opens the row (the one open before closes), or closes it if it was open; the icon turns. */
        public void c(T row, View icon) {
            boolean open = state.a() != position;
            state.b(open ? position : -1);
            show(row, open);
            if (icon != null) AccordionRows.c(icon, open ? 0 : 180, open ? 180 : 0);
        }

        void show(T row, boolean open) {
            if (row.a() != null) row.a().setVisibility(open ? View.VISIBLE : View.GONE);
            if (row.b() != null) row.b().setRotation(open ? 180 : 0);
        }
    }

    /** Turns the view from one angle to another (degrees) over 300 ms. */
    public static void c(View view, float from, float to) {
        ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(300).start();
    }
}
