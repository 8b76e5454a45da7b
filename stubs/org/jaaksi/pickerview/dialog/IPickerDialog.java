// Replaces org.jaaksi.pickerview.dialog.IPickerDialog of jaaksi PickerView (not served): the window a
// picker (BasePicker) shows its wheels in. onCreate receives the picker once, when it is built; showDialog
// shows the window; a confirm action in it calls the picker's onConfirm().
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

public interface IPickerDialog {
    void onCreate(BasePicker picker);

    void showDialog();
}
