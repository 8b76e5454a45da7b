/*
 * Binds the OSD screen's views to its fields by id and connects the time-format and
 * display-position rows to their click methods, and unbind reverses this. If the layout lacks an
 * id, the lookup fails and the error names the quoted field or method.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class IpcDeviceOsdSetActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
	private IpcDeviceOsdSetActivity target;

	/**
	 * Kept only so that unbind can remove the click listener from this row. view7f0907be plays the
	 * same role for the position row.
	 */
	private View view7f0907c0;
	private View view7f0907be;

	public IpcDeviceOsdSetActivity_ViewBinding(IpcDeviceOsdSetActivity target) {
		// Uses the decor view as the search root, so an id is found anywhere in the activity's
		// window.
		this(target, target.getWindow().getDecorView());
	}

	public IpcDeviceOsdSetActivity_ViewBinding(final IpcDeviceOsdSetActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mSivHourSystem = Utils.findRequiredViewAsType(source, R.id.siv_osd_12hours, "field 'mSivHourSystem'", SettingItemView.class);
		target.mSivShowWeek = Utils.findRequiredViewAsType(source, R.id.siv_osd_show_week, "field 'mSivShowWeek'", SettingItemView.class);
		target.mSivCustomContent = Utils.findRequiredViewAsType(source, R.id.siv_osd_custom_content, "field 'mSivCustomContent'", SettingItemView.class);
		// This row is both a bound field and a click target. It is found once as a plain View,
		// kept for unbind, and then cast to SettingItemView.
		view = Utils.findRequiredView(source, R.id.siv_osd_time_format, "field 'mSivTimeFormat' and method 'setOsdTimeFormat'");
		target.mSivTimeFormat = Utils.castView(view, R.id.siv_osd_time_format, "field 'mSivTimeFormat'", SettingItemView.class);
		view7f0907c0 = view;
		// The debouncing listener drops a tap that arrives while an earlier one is still being
		// handled, so a quick double tap opens only one sheet.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOsdTimeFormat();
			}
		});
		target.mSheetLayout = Utils.findRequiredViewAsType(source, R.id.sheet_osd_set, "field 'mSheetLayout'", BottomSheetLayout.class);
		view = Utils.findRequiredView(source, R.id.siv_osd_display_position, "method 'setOsdDisplayPosition'");
		view7f0907be = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOsdDisplayPosition();
			}
		});
	}

	@Override
	public void unbind() {
		IpcDeviceOsdSetActivity target = this.target;
		// Calling unbind a second time throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSivHourSystem = null;
		target.mSivShowWeek = null;
		target.mSivCustomContent = null;
		target.mSivTimeFormat = null;
		target.mSheetLayout = null;

		view7f0907c0.setOnClickListener(null);
		view7f0907c0 = null;
		view7f0907be.setOnClickListener(null);
		view7f0907be = null;

		super.unbind();
	}
}
