// Replaces org.jaaksi.pickerview.dataset.OptionDataSet of jaaksi PickerView (not served): one option of an
// OptionPicker column: the text shown, the value selections are matched by, and the options of the next
// column that belong to it (null when there is none).
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {
    CharSequence getCharSequence();

    String getValue();

    List<? extends OptionDataSet> getSubs();
}
