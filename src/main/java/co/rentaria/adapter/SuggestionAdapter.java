/*
 * Keeps one fixed copy of every member and rebuilds the adapter's shown items from it on each
 * filter pass, so both narrowing and widening the typed text work from the full list.
 * performFiltering builds the matching list, publishResults swaps it into the ArrayAdapter, and
 * getView draws each match as one line of name, mobile number and id.
 */
package co.rentaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import co.rentaria.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Downline members suggested in a member field: as the user types, the members whose name, mobile
 * number or id contain the typed text (any case). A picked member fills the field with its name.
 */
public class SuggestionAdapter extends ArrayAdapter<UserInfo> {
    /**
     * The full list that every filter pass starts from, while the adapter's own list holds only
     * the current matches.
     */
    private final List<UserInfo> members;
    private final int resource;

    public SuggestionAdapter(Context context, int resource, ArrayList<UserInfo> members) {
        // The superclass gets its own copy, so clear() and addAll() in publishResults never change
        // members.
        super(context, resource, new ArrayList<UserInfo>(members));
        this.members = new ArrayList<>(members);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout must have a TextView as its root, since both a recycled and a freshly
        // inflated view are cast straight to it.
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false));
        UserInfo member = getItem(position);
        text.setText(member.getUserName() + " - " + member.getMobileNumber() + " (" + member.getUserId() + ")");
        return text;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint becomes "", which every string contains, so all members match.
            // Input is trimmed and lowercased, so " Ra" matches the name "Rahul".
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            ArrayList<UserInfo> found = new ArrayList<>();
            for (UserInfo member : members) {
                // String.valueOf keeps a null field from throwing here.
                if (String.valueOf(member.getUserName()).toLowerCase().contains(query)
                        || String.valueOf(member.getMobileNumber()).contains(query)
                        || String.valueOf(member.getUserId()).contains(query)) {
                    found.add(member);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Without this, clear() and addAll() would each notify, so the list would be redrawn
            // three times instead of once.
            setNotifyOnChange(false);
            clear();
            addAll((List<UserInfo>) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object result) {
            // The field gets only the name, not the whole "name - mobile (id)" line from getView.
            return ((UserInfo) result).getUserName();
        }
    };
}
