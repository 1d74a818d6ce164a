/*
 * Shows promotion descriptions from the database, narrowed by the tag group code in the fragment's
 * arguments, a search text and a filter selection. refreshViews and filterViews each replace one
 * criterion, keep the other and reload. Every load clears the list, refills it from a fresh
 * cursor, notifies the adapter and tells the host activity how many were found. The host must
 * implement Interfaces.IItemSearch.
 */
package com.evdenor.xnapp.xnappselfie.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;
import com.evdenor.xnapp.xnappselfie.interfaces.Interfaces;

import java.util.ArrayList;

/**
 * Lists the promotions, of one tag group when a code is given, narrowed by the search text and the
 * filter selection; after each load the activity is told the count.
 */
public class PromotionListFrag extends Fragment {

    /**
     * Of these keys, only the tag group code is read back here.
     */
    public static final String ARG_PARAM1 = "param1", ARG_PARAM2 = "param2", ARG_TAG_GROUP_CODE = "tagGroupCode",
            ARG_SHOP_CATEGORY_TYPE = "shopCategoryType", ARG_SOURCE = "source";

    public ListView lvPromotions;
    public ArrayList<String> arrPromotions = new ArrayList<>();
    public ArrayAdapter<String> mAdapter;
    /**
     * Both start empty, which matches every promotion: the search becomes a LIKE of %% and an
     * empty selection adds no hierarchy condition.
     */
    public String mstrSearchText = "", mstrSelection = "";

    public static PromotionListFrag newInstance(String strParam1, String strParam2, String strTagGroupCode, int iShopCategoryType, String strSource) {
        PromotionListFrag fragment = new PromotionListFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, strParam1);
        args.putString(ARG_PARAM2, strParam2);
        args.putString(ARG_TAG_GROUP_CODE, strTagGroupCode);
        args.putInt(ARG_SHOP_CATEGORY_TYPE, iShopCategoryType);
        args.putString(ARG_SOURCE, strSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_list, container, false);
        lvPromotions = view.findViewById(R.id.lvPromotions);
        // The adapter wraps arrPromotions itself, so loadPromotions refills that list in place and
        // only needs to notify.
        mAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, arrPromotions);
        lvPromotions.setAdapter(mAdapter);
        loadPromotions();
        return view;
    }

    public void refreshViews(String strSearchText) {
        mstrSearchText = strSearchText;
        loadPromotions();
    }

    /**
     * strSelection is the comma-separated code list that FiltersActivity returns; each code
     * matches the promotions whose hierarchy code starts with it.
     */
    public void filterViews(String strSelection) {
        mstrSelection = strSelection;
        loadPromotions();
    }

    public void loadPromotions() {
        try {
            arrPromotions.clear();
            // A null or empty tag group code leaves the tag group unfiltered.
            try (Cursor cursor = DbOrderTransaction.getPromotionList(getArguments().getString(ARG_TAG_GROUP_CODE), mstrSearchText, mstrSelection)) {
                while (cursor.moveToNext()) {
                    arrPromotions.add(cursor.getString(0));
                }
            }
            // Notified after the list is refilled. The host then gets the count and whether a
            // search text is set, for example 4 and true after a search.
            mAdapter.notifyDataSetChanged();
            ((Interfaces.IItemSearch) requireActivity()).itemSearch(arrPromotions.size(), !mstrSearchText.isEmpty());
        } catch (Exception ex) {
            XnappLog.logException("loadPromotions", ex, "PromotionList");
        }
    }
}
