/*
 * Leaf entry for the option picker: it shows name, reports name as its value and returns no
 * sub-options, so choosing it ends the chain, while id only travels with it for the caller.
 */
package com.symelio.stavix.utils;

import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class PickViewString implements OptionDataSet {
    public int id;
    public String name;


    public PickViewString(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public String getValue() {
        return String.valueOf(name);
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }
}
