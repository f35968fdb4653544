/*
 * Groups two enums: a selection mode whose constants carry the int codes 0 and 1, and a work type
 * of H5, APP or DEV.
 */
package com.talvevik.damingbai.util;

public class Enum {
    public enum E_SELECT_MODEL {
        多选(0),
        单选(1);

        private final int val;

        E_SELECT_MODEL(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }
    }

    public enum E_WORK_TYPE {
        H5, APP, DEV
    }
}
