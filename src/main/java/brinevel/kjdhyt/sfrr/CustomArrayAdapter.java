/*
 * Adds a per-row image to the stock text ArrayAdapter, taken by position from a parallel array of
 * resource ids.
 */
package brinevel.kjdhyt.sfrr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class CustomArrayAdapter<T> extends ArrayAdapter<String> {
    int[] imageArray;
    public CustomArrayAdapter(Context context, int resource, int textViewResourceId,
            String[] objects, int[] iAr) {
        super(context, resource, textViewResourceId, objects);
        this.imageArray = iAr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and fills its text; a row without an imageitem
        // view gets no image.
        View tekView=super.getView(position, convertView, parent);
        ImageView imageView = (ImageView) tekView.findViewById(R.id.imageitem);
        if(imageView!=null)
        	imageView.setImageResource(imageArray[position]);
        return tekView;
    }
}
