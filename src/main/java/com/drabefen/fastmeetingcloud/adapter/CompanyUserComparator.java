/*
 * Orders Contact2 values by kind from highest to lowest and puts null contacts before non-null
 * ones; for example, kind 3 comes before kind 1.
 */
package com.drabefen.fastmeetingcloud.adapter;

import app.model.Contact2;

import java.util.Comparator;

public class CompanyUserComparator implements Comparator<Contact2> {

    @Override
    public int compare(Contact2 o1, Contact2 o2) {
        boolean n1 = o1 == null;
        boolean n2 = o2 == null;

        // 都为空
        if (n1 && n2) {
            return 0;
        }
        // o1 为空
        if (n1) {
            return -1;
        }
        if (n2) {
            return 1;
        }

        return Integer.compare(o2.kind, o1.kind);
    }
}
