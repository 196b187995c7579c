/*
 * Builds a screen of frequently asked questions as an expandable list, one group per question with
 * its answer as the single child. onCreate sets up the toolbar with back navigation, fills a
 * SparseArray keyed 0 to 6 with question groups from string resources, and hands that array to an
 * inner adapter. The adapter looks groups up by their list position as the SparseArray key, so
 * keys must stay contiguous from 0. Group rows are CheckedTextViews whose checked state follows
 * expansion; child rows show the answer text.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;

import java.util.ArrayList;

public class FAQActivity extends AppCompatActivity {
    /**
     * Keys are group positions 0 to 6; the same array object is passed to the adapter, which reads
     * it directly.
     */
    public final SparseArray < FaqGroup > groups = new SparseArray < FaqGroup > ();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        this.setContentView(R.layout.activity_faq);

        // The view is found as a MaterialToolbar and used through its Toolbar supertype.
        Toolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.text_faq));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back action.
                FAQActivity.this.onBackPressed();
            }
        });
        // Add Data here
        FaqGroup faq1 = new FaqGroup(getResources().getString(R.string.text_faq_q_1));
        // Each group gets exactly one child, its answer; questions and answers are paired by
        // number, using numbers 1 and 4 through 9.
        faq1.children.add(getResources().getString(R.string.text_faq_a_1));
        // Keys are appended in ascending order with no gaps, which the adapter relies on when it
        // calls get(groupPosition).
        groups.append(0, faq1);

        FaqGroup faq2 = new FaqGroup(getResources().getString(R.string.text_faq_q_4));
        faq2.children.add(getResources().getString(R.string.text_faq_a_4));
        groups.append(1, faq2);

        FaqGroup faq3 = new FaqGroup(getResources().getString(R.string.text_faq_q_5));
        faq3.children.add(getResources().getString(R.string.text_faq_a_5));
        groups.append(2, faq3);

        FaqGroup faq4 = new FaqGroup(getResources().getString(R.string.text_faq_q_6));
        faq4.children.add(getResources().getString(R.string.text_faq_a_6));
        groups.append(3, faq4);

        FaqGroup faq5 = new FaqGroup(getResources().getString(R.string.text_faq_q_7));
        faq5.children.add(getResources().getString(R.string.text_faq_a_7));
        groups.append(4, faq5);

        FaqGroup faq6 = new FaqGroup(getResources().getString(R.string.text_faq_q_8));
        faq6.children.add(getResources().getString(R.string.text_faq_a_8));
        groups.append(5, faq6);

        FaqGroup faq7 = new FaqGroup(getResources().getString(R.string.text_faq_q_9));
        faq7.children.add(getResources().getString(R.string.text_faq_a_9));
        groups.append(6, faq7);

        ((ExpandableListView) this.findViewById(R.id.expandableListView))
            .setAdapter(new FAQActivity.FaqExpandableAdapter(this, groups));

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Goes back first, then returns the superclass result.
        return super.onSupportNavigateUp();
    }

    public final class FaqExpandableAdapter extends BaseExpandableListAdapter {

        public final LayoutInflater inflater;

        public final Activity activity;

        /**
         * Raw SparseArray, so every read casts its values to FaqGroup.
         */
        public final SparseArray groups;

        public FaqExpandableAdapter(Activity act, SparseArray groups) {
            this.activity = act;
            this.groups = groups;
            this.inflater = act.getLayoutInflater();
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            // The position is used as the SparseArray key; a gap in the keys would make get return
            // null and the dereference throw a NullPointerException.
            return ((FaqGroup) this.groups.get(groupPosition)).children.get(childPosition);
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            // Every child and group id is 0, which hasStableIds reports by returning false.
            return 0;
        }

        @Override
        public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

            // Get the text for the child
            String children = (String) getChild(groupPosition, childPosition);

            // Inflate the layout, if necessary
            if (convertView == null) {
                // A recycled row is reused as is, and only its text is replaced; inflation uses no
                // parent.
                convertView = this.inflater.inflate(R.layout.row_faq, null);
            }

            ((TextView) convertView.findViewById(R.id.txtFAQDescription)).setText(children);
            return convertView;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // Always 1 for the groups built in onCreate.
            return ((FaqGroup) this.groups.get(groupPosition)).children.size();
        }

        @Override
        public final Object getGroup(int groupPosition) {
            return this.groups.get(groupPosition);
        }

        @Override
        public final int getGroupCount() {
            return this.groups.size();
        }

        @Override
        public final long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflate the layout for the group view, if necessary
            if (convertView == null) {
                // The root of listrow_group must be a CheckedTextView, because the view itself is
                // cast to one below.
                convertView = this.inflater.inflate(R.layout.listrow_group, null);
            }

            // Resolves the group through the same position-as-key lookup as getChild.
            FaqGroup group = (FaqGroup) getGroup(groupPosition);

            ((CheckedTextView) convertView).setText(group.title);
            ((CheckedTextView) convertView).setChecked(isExpanded);
            // The checked state mirrors isExpanded, so the row's check mark shows whether its
            // answer is open.
            return convertView;
        }

        @Override
        public final boolean hasStableIds() {
            return false;
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            // Answer rows cannot be selected; they only display text.
            return false;
        }

        @Override
        public final void onGroupCollapsed(int groupPosition) {
            // Adds nothing to the base behaviour; both overrides only delegate.
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public final void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }
    }

    /**
     * An inner class, so every instance also holds a reference to the enclosing FAQActivity.
     */
    public final class FaqGroup {
        /**
         * Raw list of answer strings; getChildView casts each element back to String.
         */
        public final ArrayList children = new ArrayList();

        public final String title;

        public FaqGroup(String title) {
            this.title = title;
        }
    }
}
