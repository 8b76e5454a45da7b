/*
 * Callback for the edit and cancel taps of an edit toolbar, receiving the tapped view.
 */
package com.symelio.stavix.widget.edittool

import android.view.View

interface EditToolListener {

    fun onEditClick(v: View)

    fun onCancelClick(v: View)

}
