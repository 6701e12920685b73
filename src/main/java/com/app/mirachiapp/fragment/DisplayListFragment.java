/*
 * Builds the list shown on one tab. The fragment reads its page index from its arguments, looks up
 * that tab's title, and selects the sub-categories with that name from the static lists in
 * TypesInFoodActivity. When the shared cart-quantity sum is non-null, each food item in a matching
 * sub-category gets the quantity and total price stored in the cart table. The result feeds a
 * CustomTypeFood adapter whose listener is the hosting activity.
 */
package com.app.mirachiapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.activity.TypesInFoodActivity;
import com.app.mirachiapp.adapter.CustomTypeFood;
import com.app.mirachiapp.database.DatabaseHelper;
import com.app.mirachiapp.model.CartPojo;
import com.app.mirachiapp.model.FoodItemList;
import com.app.mirachiapp.model.SubCategory;

import java.util.ArrayList;

public class DisplayListFragment extends Fragment {

    private int valuePage;
    private String strTabName;

    private ArrayList<SubCategory> arrSubCatFoodItemLstShow;
    private SubCategory objSubCategory;
    private CartPojo objCartPj;
    private DatabaseHelper objDbH;
    private ListView lstViewShow;
    private CustomTypeFood objCustomTypeFood;
    /**
     * Becomes 1 when the cart quantity sum is non-null, meaning the cart holds rows; it then
     * selects the cart overlay below.
     */
    private int flag = 0;

    // The framework re-creates a fragment through its empty constructor; the page comes back from the arguments.
    public DisplayListFragment() {
    }

    /**
     * The page is kept in the arguments so that a fragment re-created through the empty
     * constructor still knows its tab.
     */
    public DisplayListFragment(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments exist only when the int constructor was used, and the page must be a valid
        // index into arrTitleName.
        this.valuePage = getArguments().getInt("page");
        this.strTabName = TypesInFoodActivity.arrTitleName.get(valuePage);
        View rootView = inflater.inflate(
                R.layout.food_items_list_view, container, false);
        this.arrSubCatFoodItemLstShow = new ArrayList<SubCategory>();
        lstViewShow = (ListView) rootView.findViewById(R.id.lst_food_items);
        objDbH = new DatabaseHelper(getActivity());

        // For example, an empty cart makes getCartCount return [null], so the flag stays 0 and
        // items are shown without cart values.
        for (int j = 0; j < TypesInFoodActivity.sum.size(); j++) {
            if (TypesInFoodActivity.sum.get(j) != null) {
                this.flag = 1;
            } else {
                // Replaces the shared static list with a fresh sum from the cart table, which
                // every other reader of TypesInFoodActivity.sum then sees.
                TypesInFoodActivity.sum = objDbH.getCartCount();
                if (TypesInFoodActivity.sum.get(j) != null) {
                    this.flag = 1;
                }
            }
        }

        // With no sub-categories loaded, no adapter is set and the list view stays empty.
        if (TypesInFoodActivity.arrSubCatFoodItemLst.size() > 0) {
            for (int i = 0; i < TypesInFoodActivity.arrSubCatFoodItemLst.size(); i++) {
                if (strTabName.equals(TypesInFoodActivity.arrSubCatFoodItemLst.get(i).getStrSubCategoryName())) {
                    if (this.flag == 1) {
                        objSubCategory = TypesInFoodActivity.arrSubCatFoodItemLst.get(i);
                        // Quantity and total price are written onto the shared FoodItemList
                        // objects themselves, so the change also shows through
                        // TypesInFoodActivity's list. Both branches add the same SubCategory, once
                        // for each of its food items.
                        for (int k = 0; k < objSubCategory.getObjPojoFood().size(); k++) {
                            String strItemIdDisplay = objSubCategory.getObjPojoFood().get(k).getStrItemId();
                            boolean checkIfExist = objDbH.checkIfExist(strItemIdDisplay);
                            if (checkIfExist) {
                                objCartPj = objDbH.getCart(strItemIdDisplay);
                                objSubCategory.getObjPojoFood().get(k).setStrItemQuantity(objCartPj.getStrItemQuantity());
                                objSubCategory.getObjPojoFood().get(k).setStrTotalPrice(objCartPj.getStrTotalPrice());
                                arrSubCatFoodItemLstShow.add(objSubCategory);
                            } else {
                                arrSubCatFoodItemLstShow.add(objSubCategory);
                            }
                        }
                    } else {
                        // With no cart sum, a matching sub-category is added once, unchanged.
                        this.arrSubCatFoodItemLstShow.add(TypesInFoodActivity.arrSubCatFoodItemLst.get(i));
                    }
                }
                // The adapter is rebuilt on every outer iteration over the same growing list, so
                // the last one set covers every match.
                objCustomTypeFood = new CustomTypeFood(getActivity(), this.arrSubCatFoodItemLstShow, this.strTabName);
                // The cast throws ClassCastException unless the hosting activity implements
                // CustomTypeFood.customListener.
                objCustomTypeFood.setInterface((CustomTypeFood.customListener) getActivity());
                lstViewShow.setAdapter(objCustomTypeFood);
            }
        }
        return rootView;
    }
}
