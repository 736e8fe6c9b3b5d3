/*
 * Fills cart rows in a ListView from a list of BusinessFragmentBeanclass items and lets the user
 * change each item's quantity with minus and plus buttons. Each getView call rereads the whole
 * MyCartPrefs store and records its key set and size in fields. The minus, plus and CalculateTotal
 * methods later rely on those fields, so a row must be drawn before its buttons or CalculateTotal
 * can work. Each cart entry is a string of six fields joined by " | ". The minus and plus methods
 * rewrite the sixth field, then CalculateTotal re-parses every entry, sums the fifth field times
 * the sixth and writes the result into the activity's total_cart_value view.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusinessFragmentListViewBaseAdapter extends BaseAdapter{


    Context context;
    Typeface fonts1,fonts2;
    ArrayList<BusinessFragmentBeanclass> bean;
    ViewHolder viewHolder;
    SharedPreferences sharedpreferences;
    /**
     * Name of the shared preferences file that holds one entry per cart item.
     */
    public static final String MyCartPREFERENCES = "MyCartPrefs" ;
    /**
     * Key set of the cart store as read by the latest getView; CalculateTotal walks it.
     */
    Set<String> set;
    String [] setarray = new String[0];
    /**
     * Cart size from the latest getView; it sizes totalArray and guards CalculateTotal.
     */
    private int no_of_items_in_cart;
    /**
     * Running totals, one slot per cart entry; the last slot holds the grand total shown on
     * screen.
     */
    int[] totalArray;
    /**
     * Cart total in whole units, reset to 0 by both getView and CalculateTotal.
     */
    public int total;
    /**
     * Only index 0 is read, as the image of each bean built in CalculateTotal.
     */
    private int[] IMAGE =
            {R.drawable.grooming7,R.drawable.grooming7, R.drawable.grooming7 ,R.drawable.grooming7};
    private String totalValueOfCart = "0";
    /**
     * Beans rebuilt from the cart store by each CalculateTotal call.
     */
    private ArrayList<BusinessFragmentBeanclass> BusinessFragmentBeanclass;
    private BusinessFragmentListViewBaseAdapter baseAdapter;
    /**
     * Quantity most recently shown by a minus or plus click.
     */
    public int number;


    public BusinessFragmentListViewBaseAdapter(Context context,ArrayList<BusinessFragmentBeanclass> bean) {
        this.context = context;
        this.bean = bean;


    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The font is loaded from assets on every call, but it is only applied to newly inflated
        // rows below.
        fonts1 = Typeface.createFromAsset(context.getAssets(),"fonts/MavenPro-Regular.ttf");
        viewHolder = null;
        // Rows are recycled: only a fresh row is inflated and has its views looked up, while a
        // reused row gets its ViewHolder back from the tag.
        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.listview_adapter_for_cart, null);

            // Locate the ViewHolder Class
            viewHolder = new ViewHolder();

            // Locate the ImageView in the row layout

            viewHolder.image = convertView.findViewById(R.id.image);
            // Locate the TextViews in the row layout
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.description = convertView.findViewById(R.id.description);
            viewHolder.selling_price = convertView.findViewById(R.id.buying_price);
            viewHolder.sellat_price = convertView.findViewById(R.id.sellat_price);
            // Locate the quantity controls in the row layout
            viewHolder.min =  convertView.findViewById(R.id.min);
            viewHolder.text =  convertView.findViewById(R.id.text);
            viewHolder.plus =  convertView.findViewById(R.id.plus);

            viewHolder.title.setTypeface(fonts1);
            viewHolder.description.setTypeface(fonts1);
            viewHolder.text.setTypeface(fonts1);
            viewHolder.selling_price.setTypeface(fonts1);
            viewHolder.sellat_price.setTypeface(fonts1);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The preferences handle is kept in a field because minus, plus and CalculateTotal read
        // and write through it.
        sharedpreferences = getActivity().getSharedPreferences(MyCartPREFERENCES, Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedpreferences.getAll();

        set = allEntries.keySet();


        // Logs each cart entry with the type of its stored value.
        for (Iterator<String> iter =set.iterator(); iter.hasNext(); ) {
            Object key = iter.next();
            Log.d(AppController.TAG, key
                    + "<" + allEntries.get(key).getClass().getSimpleName() + "> =  "
                    + allEntries.get(key).toString());
        }
        // These fields are reset each time a row is drawn, so they describe the store as of the
        // most recent getView.
        no_of_items_in_cart = set.size();
        total = 0;
        totalArray = new int[no_of_items_in_cart];

        String [] setarray = new String[no_of_items_in_cart];

        final BusinessFragmentBeanclass bean = (BusinessFragmentBeanclass) getItem(position);
        // Capture position and set results to the TextViews
        viewHolder.image.setImageResource(bean.getImage1());
        viewHolder.title.setText(bean .getTitle1());
        viewHolder.description.setText(bean.getDescription1());
        // The quantity text must hold a plain integer, since both click handlers parse it with
        // Integer.parseInt.
        viewHolder.text.setText(bean.getQuantityToSell1());
        viewHolder.selling_price.setText(bean.getSellingprice1());
        viewHolder.sellat_price.setText(bean.getSellatprice1());

        // Capture button clicks on ListView items
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.min.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                number = Integer.parseInt(String.valueOf(finalViewHolder.text.getText()));
                String title =    bean .getTitle1();
                String description =    bean .getDescription1();
                // Decrements only from 2 upwards, so the shown quantity stays at least 1; a value
                // of 1 gets a toast and anything lower is left alone.
                if (number > 1 ){
                    // The minus method takes its key first, so the description is used as the
                    // preference key and the title only as the default value when no entry exists.
                    number = Integer.parseInt(minus(description, title));
                    finalViewHolder.text.setText(number <= 9 ? ("" + number) : ("" + number));
                }else if(number ==1){

                    Toast.makeText(
                            getActivity(),"Sorry you cannot sell zero(0) quantity of an item.",
                            Toast.LENGTH_LONG).show();
                }


            }
        });

        viewHolder.plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The item's stock quantity caps the plus button: at the cap a toast is shown, and
                // above it the click does nothing.
                int limit = Integer.parseInt(bean.getQuantity1());
                number = Integer.parseInt(String.valueOf(finalViewHolder.text.getText()));
                String title =    bean .getTitle1();
                String description =    bean.getDescription1();



                if (number < limit){
                    // As with minus, the description is passed as the preference key.
                    number = Integer.parseInt(plus(description, title));
                    finalViewHolder.text.setText(number <= 9 ? ("" + number) : ("" + number));

                }else if(number ==limit){
                    Toast.makeText(getActivity(), "Maximum quantity available in stock reached.", Toast.LENGTH_LONG).show();
                }

            }
        });


    return convertView;

    }



    public Context getActivity() {
        return context;
    }

    /**
     * Lowers by one the quantity stored in the cart entry under key title and returns it as a
     * string. The value is split on commas and only the first record is kept; that record needs at
     * least six pipe-separated fields or parts[5] throws. For example, "Soap | Bar | 50 | 45 | 60
     * | 3" is written back as "Soap | Bar | 50 | 45 | 60 | 2" and "2" is returned. If the key is
     * missing, the default quantity string is parsed instead and must meet the same rule.
     */
    public String minus(String title,String quantity) {
        String existingValue = sharedpreferences.getString( "" + title , "" + quantity);
        List<String> myList = new ArrayList<String>(Arrays.asList(TextUtils.split(existingValue, ",")));
        String display_quantity = null;
        String split_existingValue = myList.get(0);

        int number_of_items = split_existingValue.split("\\|").length;

        String title_value = null, description_value = null,selling_price_value = null,
                down_sell_price_value = null, quantity_to_sell_value = null,quantity_value = null;

        // Each pass re-splits the same record, so after the loop the values are simply those of
        // that one record.
        for (int i = 0; i < number_of_items; i++) {

            String[] parts = split_existingValue.split("\\|");
            title_value = parts[0].trim();
            description_value = parts[1].trim();
            selling_price_value = parts[2].trim();
            down_sell_price_value = parts[3].trim();
            quantity_to_sell_value = parts[4].trim();
            quantity_value = parts[5].trim(); // quantity - use to display.
        }
        int number;


        String quantity_stored_in_cart = quantity_value;

        // Throws NumberFormatException if the sixth field is not an integer.
        number = Integer.parseInt(quantity_stored_in_cart);
        // Block to deduct by one
        number--;
       display_quantity = String.valueOf(number);

        List<String> list = new ArrayList<String>();
        // Replace the quantity with the newly added quantity
        list.add(title_value + " | " + description_value + " | " + selling_price_value
                 + " | " + down_sell_price_value
                + " | " +  quantity_to_sell_value + " | " + String.valueOf(number));

        SharedPreferences.Editor editor = sharedpreferences.edit();
        String arrayToString = TextUtils.join(",", list);
        editor.putString( String.valueOf(title), arrayToString);
        // The apply call updates the in-memory store at once, so the CalculateTotal call below
        // already sees the new quantity.
        editor.apply();

        CalculateTotal();

        return display_quantity;

    }

    /**
     * Mirror of minus that raises the stored sixth field by one, with the same six-field rule, the
     * same single-record write-back and the same recalculation afterwards.
     */
    public String plus(String title,String quantity) {

        String existingValue = sharedpreferences.getString( "" + title , "" + quantity);
        List<String> myList = new ArrayList<String>(Arrays.asList(TextUtils.split(existingValue, ",")));
        String display_quantity = null;
        String split_existingValue = myList.get(0);

        int number_of_items = split_existingValue.split("\\|").length;

        String title_value = null, description_value = null,selling_price_value = null,
                down_sell_price_value = null, quantity_to_sell_value = null,quantity_value = null;

        for (int i = 0; i < number_of_items; i++) {

            String[] parts = split_existingValue.split("\\|");
            title_value = parts[0].trim();
            description_value = parts[1].trim();
            selling_price_value = parts[2].trim();
            down_sell_price_value = parts[3].trim();
            quantity_to_sell_value = parts[4].trim();
            quantity_value = parts[5].trim(); // quantity - use to display.
        }
        int number;


        String quantity_stored_in_cart = quantity_value;

        number = Integer.parseInt(quantity_stored_in_cart);
        // Block to increment by one
        number++;
        display_quantity = String.valueOf(number);

        List<String> list = new ArrayList<String>();
        // Replace the quantity with the newly added quantity
        list.add(title_value + " | " + description_value + " | " + selling_price_value
                 + " | " + down_sell_price_value
                + " | " +  quantity_to_sell_value + " | " + String.valueOf(number));

        SharedPreferences.Editor editor = sharedpreferences.edit();
        String arrayToString = TextUtils.join(",", list);
        editor.putString( String.valueOf(title), arrayToString);
        editor.apply();

        CalculateTotal();
        return display_quantity;

    }

    /**
     * Re-parses every cart entry, rebuilds the bean list and shows the sum on screen, using set
     * and no_of_items_in_cart from the latest getView. Each line amount is (int)(fifth field ×
     * sixth field): entries of 60 × 2 and 12.5 × 3 give 120 and 37, so totalArray holds 120 then
     * 157 and "KES 157.00" is shown. Key order follows the map's key set, but the last running
     * total is the grand total either way.
     */
    public void CalculateTotal(){
        total = 0;
        BusinessFragmentBeanclass =  new ArrayList<>();

        // Adapter wrapping the list filled below; it is the one notified at the end.
        baseAdapter = new BusinessFragmentListViewBaseAdapter(getActivity(),BusinessFragmentBeanclass){

        };


// With an empty cart nothing is parsed and the on-screen total is left unchanged.
if (no_of_items_in_cart != 0) {
    setarray = set.toArray(new String[no_of_items_in_cart]);

    String existingValue = sharedpreferences.getString("" + setarray[0], "" + setarray[0]);
    List<String> myList = new ArrayList<String>(Arrays.asList(TextUtils.split(existingValue, ",")));
    String split_existingValue = myList.get(0);
    // The pipe-field count of the first entry sets the inner loop's bound for every entry.
    int number_of_items = split_existingValue.split("\\|").length;


    for (int i = 0; i < no_of_items_in_cart; i++) {

        /*-------A Block to parse the values of a single the shared prefereneces.--------*/

        String existingValue1 = sharedpreferences.getString("" + setarray[i], "" + setarray[i]);
        List<String> myList1 = new ArrayList<String>(Arrays.asList(TextUtils.split(existingValue1, ",")));
        String split_existingValue1 = myList1.get(0);

        // The arrays are recreated on each inner pass, so only slot i is filled when they are read
        // after the loop.
        String title_value[] = new String[0], description_value[] = new String[0], selling_price_value[] = new String[0],
                down_sell_price_value[] = new String[0], quantity_to_sell_value[] = new String[0], quantity_value[] = new String[0];
        String check_quantity_value = String.valueOf(1);

        for (int j = 0; j < number_of_items; j++) {

            String[] parts = split_existingValue1.split("\\|");
            title_value = new String[no_of_items_in_cart];
            description_value = new String[no_of_items_in_cart];
            selling_price_value = new String[no_of_items_in_cart];
            down_sell_price_value = new String[no_of_items_in_cart];
            quantity_to_sell_value = new String[no_of_items_in_cart];
            quantity_value = new String[no_of_items_in_cart];
            title_value[i] = parts[0].trim();
            description_value[i] = parts[1].trim();
            selling_price_value[i] = parts[2].trim();
            down_sell_price_value[i] = parts[3].trim();
            quantity_to_sell_value[i] = parts[4].trim();
            quantity_value[i] = parts[5].trim(); // quantity - use to display.
            check_quantity_value = down_sell_price_value[i];

            Float check_quantity_value_int = Float.valueOf(check_quantity_value);
            // The flag is "0" when the fourth field parses to zero and "1" otherwise;
            // Float.valueOf throws if that field is not a number.
            if (check_quantity_value_int == 0) {
                check_quantity_value = "0";
            } else {
                check_quantity_value = "1";
            }
        }

        /*-------Block ends.--------*/

        int down_sell_price_value_int = (int) (Float.valueOf(quantity_to_sell_value[i]) * Float.valueOf(quantity_value[i]));
        // The line amount is the fifth field times the sixth, truncated to int, and total keeps
        // the running sum.
        total += down_sell_price_value_int;
        // Stores the sum so far, so the last slot ends up as the cart total.
        totalArray[i] = total;

        /*Formatting to display the string in listview.*/
        String buying_price = "SELL AT: KES " + quantity_to_sell_value[i] + ".00";
        // The sell-at label uses the fifth field and the selling-price label uses the third field,
        // each with ".00" appended to the stored text.
        String minimum_price = "SP: KES " + selling_price_value[i] + ".00";

        BusinessFragmentBeanclass beanclass = new BusinessFragmentBeanclass(
                IMAGE[0], description_value[i], title_value[i], minimum_price, buying_price,
                down_sell_price_value[i],quantity_value[i],check_quantity_value
               );

        BusinessFragmentBeanclass.add(beanclass);

    }

    // Reached only for a non-empty cart, so the array has at least one slot.
    totalValueOfCart = String.valueOf(totalArray[totalArray.length - 1]);
    String uprice = "KES " + totalValueOfCart + ".00";
    // The context must be an Activity whose layout contains total_cart_value; otherwise the cast
    // or setText fails.
    TextView priceTxt = ((Activity) getActivity()).findViewById(R.id.total_cart_value);
    priceTxt.setText(uprice);

    baseAdapter.notifyDataSetChanged();

}
    }
    // Class to contain all widgets of a list row
    private class ViewHolder {
        /**
         * Views of one row, looked up once at inflation and reused through the row's tag.
         */
        ImageView image;
        TextView title, description, selling_price, sellat_price;
        ImageView min,plus;
        TextView text;
    }
}
