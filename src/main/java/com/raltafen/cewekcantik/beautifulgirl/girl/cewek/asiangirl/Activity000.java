/*
 * Builds the launcher's only view in code: a ListView of the two gallery titles, where the tapped
 * row's position picks which activity class from GALLERIES to start.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The app's home: lists the galleries by their titles and opens the one tapped. */
public class Activity000 extends AppCompatActivity {
    /**
     * Must stay in the same order as the title array passed to the adapter, since a row's position
     * indexes this array: row 0 starts Gallery214429 and row 1 starts Gallery214563.
     */
    private static final Class<?>[] GALLERIES = {Gallery214429.class, Gallery214563.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.Gallery214429_activity_title), getString(R.string.Gallery214563_activity_title)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Activity000.this, GALLERIES[position]));
            }
        });
        setContentView(list);
    }
}
