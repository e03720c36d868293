// Stand-in for the open-source licences screen (Google Maven only, not served): a plain list of the libraries the app uses.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends AppCompatActivity {
    private static final String[] LIBRARIES = {"Android Support Library", "ButterKnife", "Dagger", "Gson", "Kotlin",
            "Moshi", "OkHttp", "Retrofit", "RxAndroid", "RxJava", "SQLDelight"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
