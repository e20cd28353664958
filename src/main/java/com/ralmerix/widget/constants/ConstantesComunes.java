package com.ralmerix.widget.constants;

/**
 * Standings positions that Constantes colours: the first two go through, the third drops to the
 * other cup, and no position is marked red.
 */
public class ConstantesComunes {

    public static final String[] POS_1_2 = {"1", "2"};
    public static final String[] POS_3 = {"3"};
    public static final String[] POS_BLANK = {};
}
