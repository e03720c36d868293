// Stand-in for the open-source licences screen (Google Maven only, not served): a plain list of the libraries the app uses.
package com.google.android.gms.oss.licenses;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

public class OssLicensesMenuActivity extends ListActivity {
    private static final String[] LIBRARIES = {"Android Support Library", "Dagger", "Gson", "Kotlin", "Moshi",
            "OkHttp", "Retrofit", "RxAndroid", "RxJava", "ButterKnife", "SQLDelight"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
    }
}
