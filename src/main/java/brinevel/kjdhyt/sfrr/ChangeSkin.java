/*
 * Lists theme names with icons; tapping a row stores its index as "theme" plus a boolean flag and
 * closes the screen, while the close button finishes without saving.
 */
package brinevel.kjdhyt.sfrr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ChangeSkin extends Activity implements AdapterView.OnItemClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeskinactivity);
		sPref = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The icon array below is indexed by row position, so ThemeNames must have no more than
		// three entries, in the same order as the icons.
		String[] names= getResources().getStringArray(R.array.ThemeNames);

		ListView lvMain = (ListView) findViewById(R.id.lvMain);
		// создаем адаптер
		ArrayAdapter<String> adapter = new CustomArrayAdapter<String>(
				this, R.layout.changeskinitem,
				android.R.id.text1, names, new int[] { R.drawable.iconbones, R.drawable.iconballs, R.drawable.iconapple});
		// присваиваем адаптер списку
		lvMain.setAdapter(adapter);
		lvMain.setOnItemClickListener(this);
		
		findViewById(R.id.buttonblosechooseskin).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	SharedPreferences sPref;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SharedPreferences.Editor ed = sPref.edit();
		// The stored theme is the zero-based row position; for example, the second row saves 1.
		ed.putInt("theme", position);
		ed.putBoolean(MainActivity.KEY_SHOW_ADS + 14324235324L, true);
		// commit() is synchronous, so the values are saved before finish() runs.
		ed.commit();
		finish();
	}

}
