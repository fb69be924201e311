/*
 * Shows the fixed notice-detail layout only; it reads no extras and loads no data.
 */
package com.velvazo.beileieducation.Children;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvazo.beileieducation.R;

public class NoticeDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
    }
}
