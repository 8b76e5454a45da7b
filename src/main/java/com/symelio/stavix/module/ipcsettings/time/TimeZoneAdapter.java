/*
 * Shows a list of entities, either countries or time zones, in a RecyclerView with sticky letter
 * headers and a letter side index. Rows are grouped by the first character of each entity's sort
 * letters. Each row shows a name plus an area code or a zone offset, depending on the entity type
 * set through setEntityType. Taps go to an optional OnItemClickListener with the position and the
 * entity.
 */
package com.symelio.stavix.module.ipcsettings.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.widget.sidebar.BaseAdapter;
import com.symelio.stavix.widget.sidebar.IndexAdapter;
import com.symelio.stavix.widget.sidebar.MembersEntity;
import com.symelio.stavix.widget.sidebar.expand.StickyRecyclerHeadersAdapter;

import java.util.List;
import java.util.Locale;

public class TimeZoneAdapter extends BaseAdapter<MembersEntity, TimeZoneAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<TimeZoneAdapter.HeaderViewHolder>, IndexAdapter {

    private OnItemClickListener onItemClickListener;
    /**
     * The same list reference is kept here and also passed to BaseAdapter through addAll. Binding
     * reads items through getItem, while getPositionForSection reads this field, so both lookups
     * rely on the two holding the same order.
     */
    private List<MembersEntity> mLists;
    private MembersEntityUtils.MembersEntityType entityType;

    public TimeZoneAdapter(Context context, List<MembersEntity> list) {
        this.mLists = list;
        //BaseAdapter提供的方法
        addAll(list);
    }

    public void setEntityType(MembersEntityUtils.MembersEntityType entityType) {
        this.entityType = entityType;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        LinearLayout mParent = holder.mParent;
        String name = getItem(position).getUsername();
        // The entity type picks the second text. With COUNTRY and an area code of 44, the number
        // reads "(+44)", formatted with Locale.CHINA. With ZONE it is the zone offset string. For
        // any other value, including null before setEntityType is called, neither text is set.
        if (entityType == MembersEntityUtils.MembersEntityType.COUNTRY) {
            holder.mName.setText(name);
            holder.mNum.setText(String.format(Locale.CHINA, "(+%d)", getItem(position).getAreaCode()));
        } else if (entityType == MembersEntityUtils.MembersEntityType.ZONE) {
            holder.mName.setText(name);
            holder.mNum.setText(getItem(position).getZoneOffset());
        }
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is reported with the item at that position. A
                // listener set later is still used, because the field is read on each click.
                if (onItemClickListener != null)
                    onItemClickListener.ItemClick(position, getItem(position));
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getHeaderId(int pos) {
        // The header id is the character code of the first sort letter, so 'A' gives 65. All items
        // whose sort letters start with the same character share one id and one header. The sort
        // letters must be non-empty, or charAt(0) throws.
        return getItem(pos).getSortLetters().charAt(0);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View header = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_header, viewGroup, false);
        return new HeaderViewHolder(header);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder headerViewHolder, int pos) {
        String title = String.valueOf(getItem(pos).getSortLetters().charAt(0));
        headerViewHolder.mHeader.setText(title);
    }

    /**
     * Scans from the top and returns the index of the first entity whose upper-cased first sort
     * letter equals sectionIndex, or -1 when none matches. For section 'B' it finds the first
     * entry starting with "b" or "B". The caller should pass an upper-case letter.
     */
    public int getPositionForSection(char sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            char sortStr = mLists.get(i).getSortLetters().toUpperCase().charAt(0);
            if (sortStr == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void ItemClick(int position, MembersEntity bean);
    }

    //自定义HeaderViewHolder，用于绑定数据的操作
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView mHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.item_zone_header);
        }
    }

    //自定义ViewHolder，用于绑定数据的操作
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        public TextView mNum;
        public LinearLayout mParent;

        public ContactViewHolder(View itemView) {
            super(itemView);
            mParent = itemView.findViewById(R.id.item_ipc_zone_context);
            mName = itemView.findViewById(R.id.item_contact_title);
            mNum = itemView.findViewById(R.id.item_contact_num);
        }
    }
}
