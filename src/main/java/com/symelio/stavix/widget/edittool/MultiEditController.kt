/*
 * Compound view that inflates the multi-edit bar layout into itself. It forwards taps on its
 * cancel and confirm texts to one registered EditToolListener. Taps made before a listener is set
 * are ignored.
 */
package com.symelio.stavix.widget.edittool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.symelio.stavix.R

class MultiEditController constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var toolListener: EditToolListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_multi_edit_controller, this, true)

        findViewById<AppCompatTextView>(R.id.multi_edit_cancel).setOnClickListener {
            toolListener?.onCancelClick(it)
        }

        findViewById<AppCompatTextView>(R.id.multi_edit_confirm).setOnClickListener {
            // The confirm text maps to onEditClick; there is no separate confirm callback.
            toolListener?.onEditClick(it)
        }
    }

    fun setToolListener(toolListener: EditToolListener){
        // Replaces any earlier listener, since only one is held.
        this.toolListener = toolListener
    }
}
