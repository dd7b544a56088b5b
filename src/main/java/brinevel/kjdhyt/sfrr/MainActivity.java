/*
 * Shows eleven rows of bead images that the user slides along each row with a finger or by tilting
 * the device. refresh builds the rows from the skin stored in shared preferences, and
 * onWindowFocusChanged measures row positions and free space once layout is done. Touches go
 * through onTouch, which picks the bead pair to drag, and then DoMove(View[], MotionEvent), which
 * moves beads only by rewriting their right margins. Accelerometer readings add up in
 * DobavochnoeDvizenieOtAkselometra, and a Timer started in onStart drives a Handler that applies
 * that value to every row through DoMove(int). Back presses go through onExit, which counts exits
 * in preferences to decide when to show a rating dialog.
 */
package brinevel.kjdhyt.sfrr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Timer;

/**
 * Activity that owns the bead grid and also serves as the touch listener for every row, frame and
 * bead view, and as the accelerometer listener.
 */
public class MainActivity extends Activity implements View.OnTouchListener,
		SensorEventListener {

	/**
	 * Prefix of the preference flag checked in onResume; the key actually read and cleared is this
	 * text with a number appended.
	 */
	public static final String KEY_SHOW_ADS = "showAds";

	// Per skin: 0 - number of rows, 1 - drawable for the outer bones
	// (0 means the two-colour scheme), 2 - main bone drawable,
	// 3 - accent bone drawable, 4 - screen width divisor for a bone
	public int[][] skinSchema = {
			{ 11, 0, R.drawable.graybone, R.drawable.blackbone, 20 },
			{ 11, R.drawable.greenball, R.drawable.blueball,
					R.drawable.marbleball, 16 },
			{ 11, 0, R.drawable.applegreen, R.drawable.applered, 16 } };

	/**
	 * Fetched and registered in refresh, registered again in onResume and unregistered in onPause.
	 */
	private SensorManager mSensorManager;

	Sensor mAccelerometer;

	MainActivity thisObjct;

	/**
	 * Raw screen X at ACTION_DOWN; each ACTION_MOVE measures the drag distance from it.
	 */
	float TouchPosX = 0;
	int TouchPosY;
	/**
	 * Free width of a row, meaning row width minus the widths of its beads; it bounds the drag
	 * distance and the sum of a row's margins. Set for row 1 by GetMaxMargin and recomputed for
	 * the touched row on each ACTION_DOWN.
	 */
	int MaxMargin = 0;
	/**
	 * Free width of a full ten-bead row, measured on row 1; used as the margin cap for the
	 * rightmost bead in DoMove(int).
	 */
	int LargeMaxMargin = 0;
	/**
	 * Free width of row 8, which holds only positions 3 to 6, measured with row 1's bead widths.
	 */
	int SmallMaxMargin = 0;
	int allMargin = 0;
	/**
	 * Right margins of the touched row's ten positions as they were at ACTION_DOWN, indexed by
	 * position; moves compute from this snapshot, so each ACTION_MOVE is relative to where the
	 * drag began.
	 */
	int[] mMargin;
	/**
	 * View ids matching mMargin; left 0 for the unused row 8 slots.
	 */
	int[] mId;
	/**
	 * Window Y of the top of each row, indexed 1 to 11 so row numbers index it directly; read by
	 * GetViewByRow.
	 */
	int[] RowCoordinaty;
	View RamLeft;
	View RamRight;
	/**
	 * Accumulated tilt offset; each timer tick truncates it to whole pixels and moves every row by
	 * it.
	 */
	public double DobavochnoeDvizenieOtAkselometra = 0;
	/**
	 * Bead pair of the current gesture, as [left bead, right bead]; chosen at ACTION_DOWN and
	 * reused for the rest of the gesture.
	 */
	View[] TekTouched;
	/**
	 * 0 until the first sensor event decides which accelerometer axis runs along the rows; then 1,
	 * 2 or 3.
	 */
	int defaultAxis;
	// -1 until onExit reads the stored count, so SavePref writes nothing before that.
	int NeedRate = -1;
	/**
	 * Index into skinSchema, read from the "theme" preference.
	 */
	int theme = 0;
	boolean exitwas = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestFeature has to run before any content is set, so it comes before refresh calls
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Twelve entries so that rows 1 to 11 index the array directly; ten entries per row below
		// match the ten positions.
		RowCoordinaty = new int[12];
		mMargin = new int[10];
		mId = new int[10];

		refresh();

		AppBrain.init(this);

		// The skin picker opens only on a fresh start, not when the activity is recreated from
		// saved state.
		if (savedInstanceState == null) {

			askSkin();

		}

	}

	public void refresh() {

		
		
		// sPref is loaded here and later read by onResume, onExit and SavePref, so refresh must
		// run before them.
		sPref = PreferenceManager.getDefaultSharedPreferences(this);
		
		theme = sPref.getInt("theme", 0);
		
		// setContentView replaces the whole layout, so each call starts from empty rows and adds
		// fresh bead views.
		setContentView(R.layout.activity_main);

		RamLeft = findViewById(R.id.imageramleft);
		RamRight = findViewById(R.id.imageramright);
		View RamTop = findViewById(R.id.imageView1);
		View RamBottom = findViewById(R.id.imageView2);

		RamLeft.setOnTouchListener(this);
		RamRight.setOnTouchListener(this);
		RamTop.setOnTouchListener(this);
		RamBottom.setOnTouchListener(this);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_GAME);

		defaultAxis = 0;

		Display display = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE))
				.getDefaultDisplay();

		Point ScreenSize = mCompatible.getDisplaySize(display);

		// Bead width is the screen width divided by the skin divisor; for example a 720 px screen
		// with divisor 20 gives 36 px beads.
		int mWidth = (ScreenSize.x / skinSchema[theme][4]);

		int drawmarblebone = skinSchema[theme][1];
		int drawblackbone = skinSchema[theme][3];
		int drawgraybone = skinSchema[theme][2];

		// Bead height keeps the accent drawable's aspect ratio: a 40 by 30 drawable at 36 px width
		// gives 36 * 30 / 40 = 27 px.
		Drawable mDrawable = getResources()
				.getDrawable(skinSchema[theme][3]);
		int mHeight = (int) ((float) (mDrawable.getIntrinsicHeight() * mWidth) / mDrawable
				.getIntrinsicWidth());

		
		int colorShema = skinSchema[theme][1];

		for (int i = 1; i < skinSchema[theme][0] + 1; i++) {

			RelativeLayout RL = getRL(i);
			RL.setOnTouchListener(this);

			int predId = 0;

			for (int o = 0; o < 10; o++) {

				// Row 8 holds only positions 3 to 6, four beads; every loop over a row skips the
				// same slots.
				if (i == 8 && (o < 3 || o > 6))
					continue;

				ImageView IM = new ImageView(this);

				// With the two-colour scheme, positions 4 and 5 (plus 9 in rows 1 and 4) use the
				// accent image; otherwise positions go in pairs: outer, main, accent, main, outer.
				if (colorShema == 0) {

					if (o == 4 || o == 5 || (o == 9 && i == 1) || (o == 9 && i == 4))
						IM.setImageResource(drawblackbone);
					else
						IM.setImageResource(drawgraybone);

				}
				else if (o == 0 || o == 1)
					IM.setImageResource(drawmarblebone);
				else if (o == 2 || o == 3)
					IM.setImageResource(drawgraybone);
				else if (o == 4 || o == 5)
					IM.setImageResource(drawblackbone);
				else if (o == 6 || o == 7)
					IM.setImageResource(drawgraybone);
				else if (o == 8 || o == 9)
					IM.setImageResource(drawmarblebone);

				IM.setScaleType(ImageView.ScaleType.FIT_XY);

				RelativeLayout.LayoutParams TRParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				TRParam.width = mWidth;
				TRParam.height = mHeight;

				// The first bead is pinned to the right edge and each later one sits left of the
				// previous, so position 0 is rightmost and a bead's right margin is the gap to its
				// right neighbour; growing it shifts that bead and every bead to its left.
				if (predId == 0)
					TRParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				else
					TRParam.addRule(RelativeLayout.LEFT_OF, predId);

				// Id encodes the row (thousands) and the position in the row
				IM.setId(i * 1000 + o);

				IM.setOnTouchListener(this);

				RL.addView(IM, TRParam);
				// The bead's id (row times 1000 plus position, so row 3 position 7 is 3007)
				// becomes the anchor for the next bead.
				predId = IM.getId();
			}
		}

		thisObjct = this;

	}

	/**
	 * Opens ChangeSkin; onResume compares the "theme" preference with the current theme and
	 * rebuilds the grid when it has changed.
	 */
	private void askSkin() {

		Intent intent = new Intent(this, ChangeSkin.class);
		startActivity(intent);

	}

	/**
	 * Keeps the activity in a static field, so each new handler or setMa call redirects all
	 * messages to the latest activity.
	 */
	static class mHandler extends Handler {

		public static MainActivity Ma;

		public mHandler(MainActivity activity) {
			Ma = activity;
		}

		@SuppressWarnings("static-access")
		public static void setMa(MainActivity activity) {
			Ma = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Truncates the accumulated tilt to whole pixels and shifts all rows by it.
			Ma.DoMove((int) Ma.DobavochnoeDvizenieOtAkselometra);

		}

	}

	Timer mTimer;
	static StepUpdater mStepUpd;

	@Override
	protected void onStart() {
		super.onStart();

		// A new updater and timer are made on each start and cancelled in onStop, firing at a
		// fixed rate with no initial delay and 20 ms between runs.
		mStepUpd = new StepUpdater(new mHandler(this));

		mTimer = new Timer();
		mTimer.scheduleAtFixedRate(mStepUpd, 0, 20L);

		EasyTracker.getInstance(this).activityStart(
				this);

	}

	@Override
	protected void onStop() {

		super.onStop();

		EasyTracker.getInstance(this).activityStop(
				this); // Stop the tracker when it is
							// no longer needed.

		mTimer.cancel();
		// Drops the cancelled tasks from the timer's queue.
		mTimer.purge();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		Log.d("MyLogs", "onWindowFocusChanged");

		// Positions and widths exist only after layout, so measuring happens on focus change
		// instead of in onCreate; it repeats on every focus change.
		GenerateRowCoordinaty();
		GetMaxMargin();

	}

	/**
	 * Measures row 1 only and applies its figures to every full row. For a 720 px row of ten 36 px
	 * beads: LargeMaxMargin 360 and SmallMaxMargin 720 - 4 * 36 = 576.
	 */
	private void GetMaxMargin() {

		int tekrow = 1000;
		int o;
		int AllSize = 0;
		int SmallAllSize = 0;
		for (o = 0; o < 10; o++) {

			mMargin[o] = 0;
			mId[o] = tekrow + o;
			View tekv = findViewById(mId[o]);
			RelativeLayout.LayoutParams TRParam = (RelativeLayout.LayoutParams) tekv
					.getLayoutParams();
			mMargin[o] = TRParam.rightMargin;
			allMargin += mMargin[o];
			AllSize += tekv.getWidth();

			if (o > 2 && o < 7)
				SmallAllSize += tekv.getWidth();
		}

		View PV = getRL(1);

		MaxMargin = PV.getWidth() - AllSize;

		LargeMaxMargin = PV.getWidth() - AllSize;
		SmallMaxMargin = PV.getWidth() - SmallAllSize;

	}

	private void GenerateRowCoordinaty() {

		for (int i = 1; i < 12; i++) {

			RelativeLayout RL = getRL(i);

			int[] xy = new int[2];

			RL.getLocationInWindow(xy);
			// A zero Y is skipped, so a row that reports no position keeps its earlier coordinate.
			if (xy[1] != 0)
				RowCoordinaty[i] = xy[1];

		}

	}

	/**
	 * Picks the last row whose top is at or above posY, defaulting to row 1 and ending at row 11.
	 * It then scans from position 0 (rightmost) for the first bead whose left edge is left of
	 * posX; a touch in the gap between positions 3 and 2 gives [bead 3, bead 2]. Position 0 pairs
	 * with itself, and if no bead qualifies both entries are the leftmost bead.
	 */
	private View[] GetViewByRow(int posY, int posX) {

		int tekrow = 1000;
		for (int i = 1; i < 13; i++) {

			if (i == 12) {
				tekrow = 11000;
				break;
			}

			if (posY < RowCoordinaty[i])
				break;

			tekrow = i * 1000;
		}

		View vleft = findViewById(((tekrow == 8000) ? 6 : 9) + tekrow);
		View vright = vleft;

		for (int o = 0; o < 10; o++) {

			if (tekrow == 8000 && (o < 3 || o > 6))
				continue;

			View tekview = findViewById(tekrow + o);
			int[] xytek = new int[2];
			tekview.getLocationInWindow(xytek);

			if (xytek[0] < posX) {
				vleft = tekview;
				if (tekrow == 8000)
					vright = findViewById(((o == 3) ? 3 : o - 1) + tekrow);
				else
					vright = findViewById(((o == 0) ? 0 : o - 1)
							+ tekrow);
				break;
			}

		}

		return new View[] { vleft, vright };

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 1 is the one onOptionsItemSelected reacts to.
		menu.add(Menu.NONE, 1, 1, R.string.SelectSkin);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case 1:
			Intent intent = new Intent(this, ChangeSkin.class);
			startActivity(intent);
			break;

		}

		return super.onOptionsItemSelected(item);

	}

	/**
	 * Maps row numbers 1 to 11 to RelativeLayout0 to RelativeLayout10; any other value falls back
	 * to row 1.
	 */
	public RelativeLayout getRL(int v) {

		RelativeLayout RL;

		switch (v) {
		case 1:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout0);
			break;
		case 2:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout1);
			break;
		case 3:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout2);
			break;
		case 4:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout3);
			break;
		case 5:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout4);
			break;
		case 6:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout5);
			break;
		case 7:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout6);
			break;
		case 8:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout7);
			break;
		case 9:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout8);
			break;
		case 10:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout9);
			break;
		case 11:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout10);
			break;
		default:
			RL = (RelativeLayout) findViewById(R.id.RelativeLayout0);
			break;
		}

		return RL;

	}

	private void DoMove(View[] v, MotionEvent event) {

		// Returns when no gesture has been started, as with a move that had no ACTION_DOWN.
		if (v == null)
			return;

		int Action = event.getAction();

		// Row base id by integer division, for example 4007 / 1000 * 1000 = 4000.
		int tekrow = v[0].getId() / 1000 * 1000;

		int AllSize = 0;

		switch (Action) {

		// Captures the row's margins and ids before the drag and works out the free width of this
		// row.
		case MotionEvent.ACTION_DOWN: {


			TouchPosX = (int) event.getRawX();

			for (int o = 0; o < 10; o++) {

				mMargin[o] = 0;
				mId[o] = 0;

				if (tekrow == 8000 && (o < 3 || o > 6))
					continue;

				mId[o] = tekrow + o;
				View tekv = findViewById(mId[o]);
				RelativeLayout.LayoutParams TRParam = (RelativeLayout.LayoutParams) tekv
						.getLayoutParams();
				mMargin[o] = TRParam.rightMargin;
				allMargin += mMargin[o];
				AllSize += tekv.getWidth();
			}

			View PV = (View) v[0].getParent();

			MaxMargin = PV.getWidth() - AllSize;
			break;

		}

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			// Clears the margin snapshot at the end of the gesture.
			for (int o = 0; o < 10; o++)
				mMargin[o] = 0;
			break;

		case MotionEvent.ACTION_MOVE:

			float TekPosX = event.getRawX();
            // Positive when the finger moved left, which pushes the bead left by growing its right
            // margin.
            int TekDvizenie = (int)(TouchPosX - TekPosX );
            
            // For a touch between two beads the drag direction picks one: leftward takes the left
            // bead, rightward the right one. Writing it back into the shared array fixes the
            // choice for the rest of the gesture.
            if (v[0]!=v[1])
            {
            	if (TekDvizenie>0) 
            	{
            		v[1]=v[0];
            		TekTouched=v;
            	} else
            	{
            		v[0] = v[1];
            		TekTouched=v;
				}
            }
            
           
            
			RelativeLayout.LayoutParams TRParam = (RelativeLayout.LayoutParams) v[0]
					.getLayoutParams();
			// Position within the row, for example 4007 - 4000 = 7.
			int tekVPos = (v[0].getId() - ((v[0]).getId() / 1000 * 1000));

			
			 // The drag cannot exceed the row's free width either way.
			 if (TekDvizenie > MaxMargin) TekDvizenie = MaxMargin;
			 if (TekDvizenie < -MaxMargin) TekDvizenie =-MaxMargin;

			int MovedRight = 0;
			int MovedRightMargin = 0;

			 int TekMargin = mMargin[tekVPos] + TekDvizenie;

			 // New margin from the start snapshot plus the drag, never below zero.
			 TRParam.rightMargin = TekMargin > 0 ? TekMargin : 0; // Правый
																	// отступ
			 						v[0].setLayoutParams(TRParam);
			 
			 
			 // When the bead moves right, the beads to its left would follow it; this amount is
			 // later handed to its left neighbour to hold them in place.
			 if (TekDvizenie < 0 && TekMargin>0) 
             {
                MovedRight = -TekDvizenie;
             }


			 int TekMargin1;

			 // Moving left, beads further left give up their gaps in order, so they move only once
			 // the gap in front of them is closed. Drag 30 with gaps 20 then 15: the first gap
			 // becomes 0 (that bead moves 10), the second becomes 5 and that bead stays put.
			 if (TekDvizenie > 0) {
				
			 for (int o = tekVPos + 1; o < 10; o++) {
			
			
			 if (tekrow == 8000 && (o < 3 || o > 6))
			 continue;
			
			 if (mMargin[o] > 0) {
			 View tekv = findViewById(mId[o]);
			 RelativeLayout.LayoutParams TRParam1 =
			 (RelativeLayout.LayoutParams) tekv
			 .getLayoutParams();
			
			 if (mMargin[o] >= TekDvizenie) {
			 TekMargin1 = mMargin[o] - TekDvizenie;
			 TekDvizenie = 0;
			
			 }
			 else {
			 TekMargin1 = 0;
			 TekDvizenie -= mMargin[o];
			 }
			
			 TRParam1.rightMargin = TekMargin1; // Правый отступ
			
			 tekv.setLayoutParams(TRParam1);
			 }
			
			}

			
			} else if (TekDvizenie < 0) {

			 // Moving right, the bead and those to its right give up their gaps from the snapshot,
			 // pushing beads rightward; MovedRightMargin totals the gap taken.
			 for (int o = tekVPos; o >= 0; o--) {

			 if (tekrow == 8000 && (o < 3 || o > 6))
			 continue;

			 if (mMargin[o] > 0) {
			 View tekv = findViewById(mId[o]);
			 RelativeLayout.LayoutParams TRParam1 =
			 (RelativeLayout.LayoutParams) tekv
			 .getLayoutParams();

		 	if (mMargin[o] >=-TekDvizenie) {
			 TekMargin1 = mMargin[o] + TekDvizenie;
			 MovedRightMargin -= TekDvizenie;
			 TekDvizenie = 0;
			 } else {
			 TekMargin1 = 0;
			 TekDvizenie +=  mMargin[o];
			 MovedRightMargin +=  mMargin[o];

			 }

			
			 TRParam1.rightMargin = TekMargin1; // Правый отступ
			
			 tekv.setLayoutParams(TRParam1);
			
			 }

			 }
			 }

			View IdLastV;
			// Unless the dragged bead is the leftmost (position 9, or 6 in row 8), its left
			// neighbour's gap grows by the larger of the two amounts, so beads to the left do not
			// follow the move.
			if ((tekVPos < 9 && tekrow != 8000)
					|| (tekVPos < 6 && tekrow == 8000)) {
				if (MovedRightMargin > 0 || MovedRight > 0) {
					View predv = findViewById(mId[tekVPos + 1]);
					RelativeLayout.LayoutParams TRParamPred = (RelativeLayout.LayoutParams) predv
							.getLayoutParams();
					TRParamPred.rightMargin = mMargin[tekVPos + 1]
							+ ((MovedRightMargin > MovedRight) ? MovedRightMargin
									: MovedRight);
					predv.setLayoutParams(TRParamPred);

				}
			}

			// If the leftmost bead is within 10 px of the row's left edge, margins are trimmed
			// from the right so their running sum stays within MaxMargin. With MaxMargin 360 and
			// margins 200, 100, 100, the third becomes 60.
			IdLastV = findViewById(((tekrow == 8000) ? 6 : 9) + tekrow);

			if (IdLastV.getLeft() <= 10) {

				int NakoplenoeMargin = 0;

				for (int o = 0; o < 10; o++) {

					if (tekrow == 8000 && (o < 3 || o > 6))
						continue;

					View TekView = findViewById(tekrow + o);
					RelativeLayout.LayoutParams TekParam = (RelativeLayout.LayoutParams) TekView
							.getLayoutParams();

					if (NakoplenoeMargin > MaxMargin) {
						TekParam.rightMargin = 0;
						TekView.setLayoutParams(TekParam);
					} else if ((TekParam.rightMargin + NakoplenoeMargin) > MaxMargin) {

						TekParam.rightMargin -= (TekParam.rightMargin + NakoplenoeMargin) - MaxMargin;
						TekView.setLayoutParams(TekParam);
					}

					NakoplenoeMargin += TekParam.rightMargin;

				}

			}

			break;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int Action = event.getAction();

		// A press on a row background or frame view is resolved to beads by screen position; a
		// press on a bead drags that bead alone.
		if (Action == MotionEvent.ACTION_DOWN) {
			if (v.getId() == R.id.RelativeLayout0
					|| v.getId() == R.id.RelativeLayout1
					|| v.getId() == R.id.RelativeLayout2
					|| v.getId() == R.id.RelativeLayout3
					|| v.getId() == R.id.RelativeLayout4
					|| v.getId() == R.id.RelativeLayout5
					|| v.getId() == R.id.RelativeLayout6
					|| v.getId() == R.id.RelativeLayout7
					|| v.getId() == R.id.RelativeLayout8
					|| v.getId() == R.id.RelativeLayout9
					|| v.getId() == R.id.RelativeLayout10
					|| v.getId() == R.id.imageramright
					|| v.getId() == R.id.imageramleft
					|| v.getId() == R.id.imageView1 ||  v.getId() == R.id.imageView2) {
				
				TekTouched = GetViewByRow((int) event.getRawY(),
						(int) event.getRawX());
				if(TekTouched == null) return true;
				
				DoMove(TekTouched, event);
			} else {
				TekTouched = new View[2];
				TekTouched[0] = v;
				TekTouched[1] = v;
				DoMove(TekTouched, event);
			}

		} else
		{
			// Later events of the gesture reuse the pair chosen at ACTION_DOWN.
			DoMove(TekTouched, event);
		}
		// Returning true consumes the event, so the rest of the gesture keeps coming to this
		// listener.
		return true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Readings are truncated to whole units.
		int xy_angle = (int) event.values[0];
		int xz_angle = (int) event.values[1];

		// The first reading picks the axis: X within 5 of zero means X is used; otherwise Y is
		// used, negated when X was 5 or more.
		if (defaultAxis == 0) {

			if (xy_angle > -5 && xy_angle < 5)
				defaultAxis = 1;
			else if (xy_angle <= -5)
				defaultAxis = 3;
			else if (xy_angle >= 5)
				defaultAxis = 2;

		}

		if (defaultAxis == 2)
			xy_angle = -xz_angle;
		else if (defaultAxis == 3)
			xy_angle = xz_angle;

		// Within 2 of zero the offset resets; otherwise it grows by 0.3 times the reading, so a
		// held reading of 4 adds 1.2 each time and the timer step keeps growing.
		if (xy_angle > -2 && xy_angle < 2) {
			DobavochnoeDvizenieOtAkselometra = 0;
		} else {
			DobavochnoeDvizenieOtAkselometra += (xy_angle * 0.3);

		}
	}

	/**
	 * Moves every row at once. A negative step shrinks each bead's gap by the step, down to zero,
	 * so beads slide right. A positive step grows the rightmost bead's margin up to the row's free
	 * width and shrinks the other gaps, so beads slide left together: step 5 turns margins 100, 10
	 * into 105, 5.
	 */
	public void DoMove(int TekDvizenie) {

		if (TekDvizenie < 0) {
			for (int i = 1; i < 12; i++) {

				int tekrow = i * 1000;

				for (int o = 0; o < 10; o++) {

					if (tekrow == 8000 && (o < 3 || o > 6))
						continue;

					View tekv = findViewById(tekrow + o);
					RelativeLayout.LayoutParams TRParam = (RelativeLayout.LayoutParams) tekv
							.getLayoutParams();

					if (TRParam.rightMargin > 0)
						if (TRParam.rightMargin > -TekDvizenie)
							TRParam.rightMargin += TekDvizenie;
						else
							TRParam.rightMargin = 0;
					else
						continue;

					tekv.setLayoutParams(TRParam);

				}

			}

		}

		else if (TekDvizenie > 0) {

			for (int i = 1; i < 12; i++) {

				int tekrow = i * 1000;

				View tekv = findViewById(((tekrow == 8000) ? 3 : 0) + tekrow);
				
				int DopMargin;
				
				if(tekrow == 8000 ) DopMargin = SmallMaxMargin;
				else DopMargin = LargeMaxMargin;

				RelativeLayout.LayoutParams TRParam = (RelativeLayout.LayoutParams) tekv
						.getLayoutParams();

				if (TRParam.rightMargin < DopMargin) {

					TRParam.rightMargin += TekDvizenie;

					if (TRParam.rightMargin >= DopMargin)
						TRParam.rightMargin = DopMargin;

					tekv.setLayoutParams(TRParam);
				}

				for (int o = 1; o < 10; o++) {

					// Row 8's rightmost bead, position 3, was already handled above, so the loop
					// starts at 4.
					if (tekrow == 8000 && (o < 4 || o > 6))
						continue;

					View tekv1 = findViewById(tekrow + o);
					RelativeLayout.LayoutParams TRParam1 = (RelativeLayout.LayoutParams) tekv1
							.getLayoutParams();
					
					 if (TRParam1.rightMargin>0) 
					 {
						 if (TRParam1.rightMargin > TekDvizenie)
						 TRParam1.rightMargin -= TekDvizenie;
						 else
						 TRParam1.rightMargin = 0;
					 
						 tekv1.setLayoutParams(TRParam1);
					 }
					 
					
				}

			}

		}

	}

	SharedPreferences sPref;
	
	@Override
	protected void onResume() {
		
		super.onResume();
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		
		 // Rebuilds the grid when the stored skin has changed, clearing the old views first.
		 int newTheme = sPref.getInt("theme", 0);
		 if (newTheme != theme) 
		 {
			 
			 GenerateRowCoordinaty();
			 theme = newTheme;
			 ViewGroup content = (ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
			 content.removeAllViews();
		 
		 refresh();
		 }
		 
		 // One-shot flag: the interstitial is shown once and the flag is cleared straight away.
		 if(sPref.getBoolean(KEY_SHOW_ADS + 14324235324L, false))
		 {
			 showAds();
			 SharedPreferences.Editor ed = sPref.edit();
		 	 ed.putBoolean(KEY_SHOW_ADS + 14324235324L, false);
			 ed.commit();
		 }
		 
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Sensor updates stop while paused; the accumulated offset keeps its last value.
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onBackPressed() {
		
		// Back goes through onExit instead of the default finish.
		onExit();
		
	}

	/**
	 * Counts exits down from a stored value that defaults to 2: the first exit saves 1 and
	 * finishes, the second reaches 0 and asks for a rating. After Later stores 3, the third exit
	 * after that asks again; after -1 is stored the count goes below zero and never reaches 0.
	 */
	public void onExit() {

		exitwas = true;
		NeedRate = sPref.getInt("NeedRate", 2);
		NeedRate--;
		SavePref();
		
		if (NeedRate == 0) askRate(); else finish();

	}
	
	private void showAds() {
		
		AppBrain.getAds().showInterstitial(MainActivity.this);
	}


	
	@SuppressLint("NewApi")
	private void askRate()
	{
		
		AlertDialog.Builder alertadd;
		// The themed Builder constructor exists only above API 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			alertadd = new AlertDialog.Builder(this,
					R.style.AlertDialogCustom);
		} else alertadd = new AlertDialog.Builder(this);
		
		alertadd.setTitle(R.string.Like);
		alertadd.setIcon(R.drawable.star);
		alertadd.setMessage(R.string.RateMe);

		alertadd.setPositiveButton(getString(R.string.btnOk),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						AppMarketPlace.startRateIntent(getApplication());
						// Storing -1 means onExit never asks again.
						NeedRate = -1;
						SharedPreferences.Editor ed = sPref.edit();
						ed.putInt("NeedRate", -1);
						ed.commit();

						finish();

					}
				});

		alertadd.setNeutralButton(getString(R.string.btnNever),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						NeedRate = -1;
						SharedPreferences.Editor ed = sPref.edit();
						ed.putInt("NeedRate", -1);
						ed.commit();
						finish();
						return;

					}
				});

		alertadd.setNegativeButton(getString(R.string.btnLater),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Asks again three exits later.
						NeedRate = 3;
						SharedPreferences.Editor ed = sPref.edit();
						ed.putInt("NeedRate", 3);
						ed.commit();

						finish();
						return;

					}
				});

		alertadd.show();

	}
	
	private void SavePref()
	{
		
		// Negative values are never written, so the initial -1 saves nothing and a stored -1 is
		// kept.
		if (NeedRate >= 0) {
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt("NeedRate", NeedRate);
			ed.commit();
		}
	}

	
	
	@Override
	protected void onDestroy() {
		
		// Saves the exit count again when the activity is destroyed.
		SavePref();
		super.onDestroy();
	}

}
