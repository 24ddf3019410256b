/*
 * Renders one category group of a bookshelf tab as a frame holding a header (category name with
 * book count, a view-all link, and a search button and box) and either a grid or a horizontal list
 * of books, both fed by one BookCollectionBookAdapter. The constructor picks grid or list from the
 * tab position and client flag resources. setData binds one group from the parent list and, on
 * first launch, scrolls the outer ExpandableListView and the inner list to a custom or scanned
 * book id. Book taps run through initiatePreviewOpen, getBookById and downloadbookposition. These
 * keep one selected group and book in step with the expandable adapter, using the static
 * lastBookIDClicked that every instance shares. Reaching the end of the horizontal list asks the
 * tab fragment for more books of the category.
 */
package com.rentalio.kitaboocloud.bookshelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboo.constants.ShelfUIConstants;
import com.rentalio.kitaboo.constants.dialog.DialogUtils;
import com.rentalio.kitaboo.constants.utils.Utils;
import com.rentalio.kitaboo.iconify.Typefaces;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.abstracts.BaseActivity;
import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfActivity;
import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfTabFragment;
import com.rentalio.kitaboocloud.common.AccessibilityController;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.datamodel.UserCategoryVO;
import com.rentalio.kitaboocloud.datamodel.UserSettingVO;
import com.rentalio.kitaboocloud.enums.BookState;
import com.rentalio.kitaboocloud.enums.EBookType;
import com.rentalio.kitaboocloud.interfaces.IBook;
import com.rentalio.kitaboocloud.listeners.DownloadListener;
import com.rentalio.kitaboocloud.notifier.GlobalBookPositionManager;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;
import com.rentalio.kitaboocloud.views.BookCollectionBookView;
import com.rentalio.kitaboocloud.views.BookshelfEditSerach;
import com.rentalio.kitaboocloud.views.DrawableClickListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.ElasticSearchFetchBookByBookIdResponse;
import com.rentalio.services.listener.IServiceResponseListener;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;

public class BookCollectionCategoryGroupView extends FrameLayout implements DownloadListener,View.OnClickListener,DrawableClickListener,TextView.OnEditorActionListener,AbsHListView.OnScrollListener
{
	/**
	 * Group index given at construction; only getBookById uses it, while the other selection
	 * methods use mGroupPosition, which setData assigns.
	 */
	private final int mPosition;

	
	/**
	 * Tab index; together with is_ltpm_client it decides grid versus horizontal list, and whether
	 * the header row is shown.
	 */
	private final int mTabPosition;

	/**
	 * Created once in the constructor and attached to whichever of gridView or mHorzListView the
	 * tab chose; setData swaps its contents.
	 */
	private final BookCollectionBookAdapter mBookAdapter;
	
	private final Context mContext;
	
	private ArrayList<UserCategoryVO> mBookColl;

	private final TextView mCatagoryNameTxtBox;

	
	public final ExpandableListView eLV;

	private UserCategoryVO mData;

	/**
	 * Held softly, and each use calls get() to reach the expandable adapter, which records the
	 * selected group and book for the whole shelf.
	 */
	private final SoftReference<BookCollectionCategoryExpandableAdapter> mAdapter;

	private ArrayList<UserCategoryVO> mParentList;
	private Locale mLocale; 

	private final UserSettingVO mUserSettingVO;

	private final SearchBookshelfListener mSearchClickListener;
	
	public HListView mHorzListView;

	private GridView gridView;

	private ListView subCategoriesView; 

	private final BookShelfTabFragment mTabBookShelfFragmentListner;
	
	/**
	 * Index of the book matched by getBookById; the posted scroll Runnable reads it when it runs,
	 * so it uses the latest match.
	 */
	private int mBookSelectedPos;

	private final Button mBtnSearch;
	private final BookshelfEditSerach mSearchBox;
	private final Typeface customTypeFace;
	/**
	 * Static, so it is shared by every group view; -1 means no book is selected, and a tap on the
	 * same id as this one is treated as a repeat instead of a new selection.
	 */
	private static long lastBookIDClicked = -1; 
	/**
	 * Receives the previous lastBookIDClicked when downloadbookposition switches to a different
	 * book.
	 */
	private static long lastBookIDClickedfordown; 
	/**
	 * Set by downloadbookposition so that the next initiatePreviewOpen sets lastBookIDClicked to 0
	 * and handles the tap as a new selection.
	 */
	private boolean bookposafterdown=false;

	private final ICategoryGroupViewListner iCategoryGroupViewListner;

	/**
	 * Static, so the last submitted search text is shared by every group and is restored into the
	 * box when the search button opens it.
	 */
	private static  String mSearchText = "";
	
	private final SparseBooleanArray groupExpandStatus;
	
	private final boolean value = true;
	
	/**
	 * The QR fields are filled by getScannedBookDetails from GlobalDataManager and the local
	 * database; mOUPCategoryName is looked up only while it is still empty.
	 */
	private String mOUPQRCodeCollectionID = "";
	private String mOUPQRCodeBookID = "";
	private boolean isOUPQRCodeScanned;
	private String mOUPCategoryName = "";
	private boolean isBookDetailsServiceNeeded;
	private String customBookID;

	/**
	 * Screen density in dpi; it is compared with DENSITY_DEFAULT to decide whether the grid or
	 * list overrides its layout params.
	 */
	private final float deviceDensity;

	/**
	 * Static scroll state of the inner list or grid, saved just before a selection change redraws
	 * the adapter.
	 */
	private static Parcelable state;
	private final RelativeLayout mCatagoryNameContainer;
	private final TextView mTxtViewAll;
	
	public GridView getGridView() {
		return gridView;
	}

	public HListView getmHorzListView() {
		return mHorzListView;
	}

	public BookCollectionBookAdapter getmBookAdapter() {
		return mBookAdapter;
	}

	public BookCollectionCategoryGroupView(final Context context,BookCollectionCategoryExpandableAdapter adapter,SearchBookshelfListener searchCallback,ExpandableListView aELV, String aCustomBookID, int position, int tabPos,
											   BookShelfTabFragment bookShelfTabFragment, ICategoryGroupViewListner iCategoryGroupViewListner) 
	{
		// Inflation must come before every findViewById below. Example: for a client without
		// is_ltpm_client, tab 0 gets the horizontal list with isGridView false, and tab 2 gets the
		// grid with isGridView true. With is_ltpm_client, tabs 0 and 1 get the grid and the other
		// tabs get the list.
		super(context);

		this.mAdapter = new SoftReference<BookCollectionCategoryExpandableAdapter>(adapter);
		
		this.mContext = context;
		this.eLV = aELV;
		customBookID = aCustomBookID;
		mPosition = position;
		mTabBookShelfFragmentListner = bookShelfTabFragment;
		this.iCategoryGroupViewListner = iCategoryGroupViewListner;
		
		// attachToRoot is true, so the layout's children become children of this frame and can be
		// found from it.
		LayoutInflater.from(getContext()).inflate(R.layout.bookcollection_category_shelf_layout, this, true);		

		// Re-applies the stored locale; setLocale also writes the value back to the same
		// preference key.
		String currentLang = Utils.getSharedPreferenceStringValue(context, "myPrefs", "locale", "");
		setLocale(currentLang); 

		mUserSettingVO = UserController.getInstance(mContext).getUserSettings();
		// The first client flag that matches picks the header font; otherwise the default font
		// path comes from a string resource.
		if(getResources().getBoolean(R.bool.is_native_english)){
			customTypeFace = Typeface.createFromAsset(context.getAssets(),"font/DMSans-Regular.ttf");
		} else if (getResources().getBoolean(R.bool.is_castle_client)) {
			customTypeFace = Typeface.createFromAsset(context.getAssets(),getResources().getString(R.string.text_font_style_castle));
		}else {
			customTypeFace = Typeface.createFromAsset(context.getAssets(),mContext.getResources().getString(R.string.text_font_style));
		}
		mCatagoryNameTxtBox = findViewById(R.id.catagoryNameTxtBox);
		mCatagoryNameContainer = findViewById(R.id.search_layout);

		String language = Utils.getSharedPreferenceStringValue(context, "myPrefs", "locale", "");
		
		Utils.setCustomRTLDirection(mContext,mCatagoryNameContainer);

	    RelativeLayout viewContainer = findViewById(R.id.editHeaderLayout);
	    RelativeLayout rlViewAll = findViewById(R.id.rlViewAll);

		// Arabic, Hebrew and the locale codes dr, fa and ur flip the view-all row to
		// right-to-left.
		if(Utils.isArabicLanguage(mContext) || Utils.isHebrewLanguage(mContext)
				|| language.equalsIgnoreCase("dr") || language.equalsIgnoreCase("fa") || language.equalsIgnoreCase("ur")){
			rlViewAll.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_RTL);
		}else{
			rlViewAll.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);
		}

		mTxtViewAll = findViewById(R.id.txtViewAll);

		AccessibilityController.setViewAccessibility(mTxtViewAll);
	    mBtnSearch = findViewById(R.id.shelfsearchButton);
	    mSearchBox= findViewById(R.id.edtserachtext);
		mTabPosition = tabPos;

		final DisplayMetrics dm = context.getResources().getDisplayMetrics(); 

		deviceDensity = dm.densityDpi;
		
		// Tells the adapter which item layout fits the container chosen below.
		boolean isGridView;
		if (context.getResources().getBoolean(R.bool.is_ltpm_client)) {
			isGridView = (mTabPosition == 0 || mTabPosition == 1);
		} else {
			isGridView = (mTabPosition == 1 || mTabPosition == 2 || mTabPosition == 3);
		}

		mBookAdapter = new BookCollectionBookAdapter(position, tabPos, this, context,customBookID,isGridView,mTabBookShelfFragmentListner);

		// Only one of gridView or mHorzListView is looked up and bound here; the other stays null,
		// which is why later code checks both for null.
		if (getResources().getBoolean(R.bool.is_ltpm_client)) {
			if (mTabPosition == 0 || mTabPosition == 1) {
				addAllOrDownloadedOrRecentlyViewedOrFavouriteBooks();
			} else {
				//Specific Categories
				addSpecificCategoryBooks();
			}
		} else {
			if(mTabPosition == 0){
				addSpecificCategoryBooks();
			}else {
				addAllOrDownloadedOrRecentlyViewedOrFavouriteBooks();
			}
		}

		// Header colour comes from the global theme string; Color.parseColor throws if that string
		// is not a valid colour.
		mCatagoryNameTxtBox.setTextColor(Color.parseColor(GlobalDataManager.getInstance().getTheme().getBookshelf().getShelfCategoryTextColor()));

		if (getResources().getBoolean(R.bool.is_Infobase_Client)) {
			mCatagoryNameTxtBox.setAllCaps(false);
		}
		
		mTxtViewAll.setText(getResources().getString(R.string.bookshelf_category_view_all));

		if (getResources().getBoolean(R.bool.is_Navneet_Client)) {
			mTxtViewAll.setTextColor(getResources().getColor(R.color.kitaboo_main_color));
		}else if (getResources().getBoolean(R.bool.is_IFSTA_client)) {
			mTxtViewAll.setTextColor(getResources().getColor(R.color.kitaboo_main_color));
		} else {
			mTxtViewAll.setTextColor(Color.parseColor(GlobalDataManager.getInstance().getTheme().getBookshelf().getLinkTextColor()));
		}
	
		this.mSearchClickListener = searchCallback;
		
		setListeners();
		setUpIconFonts(context);

		groupExpandStatus = new SparseBooleanArray();
		
		if (getResources().getBoolean(R.bool.is_hftp)) {
			mCatagoryNameTxtBox.setTypeface(customTypeFace, Typeface.BOLD);
		} else {
			mCatagoryNameTxtBox.setTypeface(customTypeFace);
		}

		mTxtViewAll.setTypeface(customTypeFace);

	}
	
	public TextView getmCatagoryNameTxtBox() {
		return mCatagoryNameTxtBox;
	}

	/**
	 * make mSearch Text as blank  when call this method
	 */
	public static void clearSearchText(){
		// The field is static, so this clears the saved text for every group view at once.
		mSearchText = "";
	}


	/**
	 * Binds the grid: it sets right-to-left direction for the RTL languages, takes the column
	 * count from an integer resource, starts at the first item and attaches the shared adapter.
	 */
	private void addAllOrDownloadedOrRecentlyViewedOrFavouriteBooks(){  

		gridView = findViewById(R.id.category_book_grid_view);

		String currentLang = Utils.getSharedPreferenceStringValue(mContext, "myPrefs", "locale", "");

		if(Utils.isArabicLanguage(mContext) || Utils.isHebrewLanguage(mContext)
				|| currentLang.equalsIgnoreCase("ur") || currentLang.equalsIgnoreCase("dr") || currentLang.equalsIgnoreCase("fa")){
			gridView.setLayoutDirection(GridView.LAYOUT_DIRECTION_RTL);
		}else{
			gridView.setLayoutDirection(GridView.LAYOUT_DIRECTION_LTR);
		}

		gridView.setNumColumns(mContext.getResources().getInteger(R.integer.books_in_a_row_count));
		gridView.setVisibility(View.VISIBLE);
		gridView.setSelection(0);
		// On low-density screens without mobile data the grid fills its parent
		if (!Utils.isMobileData(mContext) && deviceDensity <= (DisplayMetrics.DENSITY_DEFAULT)) {
			// DENSITY_DEFAULT is 160, so a 120 or 160 dpi device takes this branch and the grid
			// fills its parent both ways, while a 240 dpi device keeps the params from the XML
			// layout.
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			gridView.setLayoutParams(layoutParams);
		}
		gridView.setAdapter(mBookAdapter);
	}
	
	/**
	 * Sets the locale on the shared Resources configuration, so it applies beyond this view, then
	 * persists the code. "zh_TW" is mapped to Locale.TRADITIONAL_CHINESE because new
	 * Locale("zh_TW") would take the whole string as a language code; for example "ar" becomes new
	 * Locale("ar").
	 */
	public void setLocale(String lang) {

		if(lang.equals("zh_TW")){
			mLocale = Locale.TRADITIONAL_CHINESE;
		}else{
			mLocale = new Locale(lang);
		}
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = mLocale;
		res.updateConfiguration(conf, dm);
		
		// Called directly so this view reacts to the new locale without waiting for a system
		// configuration change.
		onConfigurationChanged(conf);
		
		Utils.insertSharedPrefernceStringValues(mContext, "myPrefs", "locale", lang);

	}

   /**
    * Binds the horizontal list. RTL languages use the downloadbooklayout id and others use
    * downloadbooklayout_1, so the two layouts can differ in direction. This view is registered as
    * scroll listener so onScroll can page in more books.
    */
   private void addSpecificCategoryBooks(){
		
		String currentLang = Utils.getSharedPreferenceStringValue(mContext, "myPrefs", "locale", "");

		if(Utils.isArabicLanguage(mContext) || Utils.isHebrewLanguage(mContext)
				|| currentLang.equalsIgnoreCase("ur") || currentLang.equalsIgnoreCase("dr") || currentLang.equalsIgnoreCase("fa")){
			mHorzListView = findViewById(R.id.downloadbooklayout);
		}else{
			mHorzListView = findViewById(R.id.downloadbooklayout_1);
		}

		mHorzListView.setVisibility(View.VISIBLE);
		mHorzListView.setSelection(0);
		// On low-density screens without mobile data the list takes the full width
		if (!Utils.isMobileData(mContext) && deviceDensity <= (DisplayMetrics.DENSITY_DEFAULT)) {
			// Unlike the grid, the list keeps WRAP_CONTENT height so it stays as tall as one row
			// of books.
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mHorzListView.setLayoutParams(layoutParams);
		}
		mHorzListView.setAdapter(mBookAdapter);
		mHorzListView.setOnScrollListener(this);
	} 
	
	/**
	 * will set the data to the view, view will be populated based on that data
	 * @param bookcoll: data that has to be populated
	 * @param pos: position of data in collection
	 * @param bookSelected 
	 */
	@SuppressWarnings("unused")
	public void setData(ArrayList<UserCategoryVO> bookcoll, int pos,IBook bookSelected,boolean isExpanded) {
		// Order matters here: scanned-book fields are refreshed first, a pos of -1 becomes 0, then
		// the header, adapter contents, mParentList and mGroupPosition are set before any
		// selection or scrolling uses them. Any exception, such as an out-of-range pos, is caught
		// at the end and only printed, and the view keeps what was already set.
		try {

			if (GlobalDataManager.getInstance().isQRCodeScanned()) {
				getScannedBookDetails();
			} else {
				// Without a scan, the LMS custom book id from global data replaces the one passed
				// to the constructor.
				customBookID = GlobalDataManager.getInstance().getLmsCustomBookID();
			}
			
			if (pos == -1)
				pos = 0;
			
			SharedPreferences activityLaunchPrefs = mContext.getSharedPreferences("launchedfrombrowser", Context.MODE_PRIVATE);

			mData = bookcoll.get(pos);

			// number of books under the group
			Long userID = UserController.getInstance(mContext).getUserVO().getUserID();
			// Database count of books in the category; only the is_ACEP_client header reads it,
			// and the other headers use mData.getNumberOfBooks().
			int noofbooks = DBController.getInstance(mContext).getManager().getTotalNoOfBooksForCategory(userID, mData.getCatagoryName());

			if(getResources().getBoolean(R.bool.is_ltpm_client)){

				// A non-empty subcategory name is shown in place of the category name. RTL text
				// puts the count first with converted digits, for example "(5) Name", while LTR
				// gives "Name (5)".
				if (mData != null && mData.getSubCategoryName() != null && !mData.getSubCategoryName().isEmpty()) {
					if(Utils.isArabicLanguage(mContext) || Utils.isHebrewLanguage(mContext) ) {
						mCatagoryNameTxtBox.setText( "(" + Utils.convertString(mContext, String.valueOf(mData.getNumberOfBooks())) + ") " + mData.getSubCategoryName());
					} else {
						mCatagoryNameTxtBox.setText(mData.getSubCategoryName() + " (" + mData.getNumberOfBooks()+")");
					}

				}	else{
					if(Utils.isArabicLanguage(mContext) || Utils.isHebrewLanguage(mContext) ) {
						mCatagoryNameTxtBox.setText( "(" + Utils.convertString(mContext, String.valueOf(mData.getNumberOfBooks())) + ") " + mData.getCatagoryName());
					} else {
						mCatagoryNameTxtBox.setText(mData.getCatagoryName() + " (" + mData.getNumberOfBooks()+")");
					}

				}
			} else{
				String currentLang = Utils.getSharedPreferenceStringValue(mContext, "myPrefs", "locale", "");

				 if(Utils.isArabicLanguage(mContext) || Utils.isHebrewLanguage(mContext)
						|| currentLang.equalsIgnoreCase("ur") || currentLang.equalsIgnoreCase("dr") || currentLang.equalsIgnoreCase("fa") ) {
					mCatagoryNameTxtBox.setText( "(" + Utils.convertString(mContext, String.valueOf(mData.getNumberOfBooks())) + ") " + mData.getCatagoryName());
				} else if(getResources().getBoolean(R.bool.is_ACEP_client)) {
					 mCatagoryNameTxtBox.setText( mData.getCatagoryName() + " (" + noofbooks + ")");
				 }else {
					 mCatagoryNameTxtBox.setText(mData.getCatagoryName() + " (" + mData.getNumberOfBooks()+")");
				}
			}
			
			// The trimmed category name is kept as the link's tag; onClick hands it to
			// viewAllBooksUnderCategory.
			mTxtViewAll.setTag(mData.getCatagoryName().trim());
			
			// Tabs 1 to 3 show every book; other tabs drop repeated ISBNs unless
			// is_duplicate_ISBN_Allowed is set.
			if(mTabPosition == 1 || mTabPosition == 2 || mTabPosition == 3) {
				mBookAdapter.setObjects(pos, mData.getCatagoryName(), mData.getCategoryBooks());
			}else {
				if (getResources().getBoolean(R.bool.is_duplicate_ISBN_Allowed)){
					mBookAdapter.setObjects(pos, mData.getCatagoryName(), mData.getCategoryBooks());
				}else {
					mBookAdapter.setObjects(pos, mData.getCatagoryName(), removeDuplicateBooks(mData.getCategoryBooks()));
				}
			}

			// Kept for the first-launch scan below and for the selection methods, which work with
			// mGroupPosition.
			mParentList = bookcoll;
			mGroupPosition = pos;

			// The selection is set before notifyDataSetChanged so the redraw shows the highlight.
			mBookAdapter.setSelectedItem(bookSelected);
			mBookAdapter.notifyDataSetChanged(); 

			// Grid tabs hide the whole header row. List tabs show view-all only above three books:
			// 3 books hide it, 4 books show it and the header container.
			if(getResources().getBoolean(R.bool.is_ltpm_client)){
				if (mTabPosition == 1)
				{
					mCatagoryNameContainer.setVisibility(View.GONE);
					mCatagoryNameTxtBox.setVisibility(View.GONE);
					mTxtViewAll.setVisibility(View.GONE);

					if (gridView != null) {
						gridView.invalidate();
						gridView.requestLayout();
						// The column count is read again from resources on each bind, so it
						// follows the current configuration.
						gridView.setNumColumns(getResources().getInteger(R.integer.books_in_a_row_count));
					}
				} else {
					if (mHorzListView != null)
					{
						mHorzListView.invalidate();

						//TextView Made Invisible for only 3 books are present.
						mHorzListView.requestLayout();
						if(mData.getNumberOfBooks() <= 3){
							mTxtViewAll.setVisibility(View.GONE);
						}else {
							mTxtViewAll.setVisibility(View.VISIBLE);
							mCatagoryNameContainer.setVisibility(View.VISIBLE);
						}
					}
				}
			}else{
				if (mTabPosition == 0)
				{
					if (mHorzListView != null) {
						mHorzListView.invalidate();

						//TextView Made Invisible for only 3 books are present.
						mHorzListView.requestLayout();
						if (mData.getNumberOfBooks() <= 3) {
							mTxtViewAll.setVisibility(View.GONE);
						} else {
							mTxtViewAll.setVisibility(View.VISIBLE);
							mCatagoryNameContainer.setVisibility(View.VISIBLE);
						}
					}
				}else{
					mCatagoryNameContainer.setVisibility(View.GONE);
					mCatagoryNameTxtBox.setVisibility(View.GONE);
					mTxtViewAll.setVisibility(View.GONE);

					if (gridView != null) {
						gridView.invalidate();
						gridView.requestLayout();
						gridView.setNumColumns(getResources().getInteger(R.integer.books_in_a_row_count));
					}
				}

			}



			// The search button stays hidden for every group; groups after the first also close
			// the keyboard.
			if(pos == 0){
				mBtnSearch.setVisibility(View.INVISIBLE);
			}else{
				mBtnSearch.setVisibility(View.INVISIBLE);
				Utils.hideKeyboard(mContext);
			}
			// A missing "firstlaunch" preference counts as true. Every book of every group is
			// compared with customBookID. On a match the outer list scrolls to group i and a
			// posted Runnable scrolls the inner view to book j; for example the third book of
			// group 2 gives i = 2 and j = 2. Posting delays the inner scroll until after the
			// pending layout.
			if(activityLaunchPrefs.getBoolean("firstlaunch",true)) {

				Log.e("LMS","SoomthScroolCalled");
				// The service-called flag is cleared first so getScannedBookDetails can request
				// details again, and the redeemed flag is then reset so this runs once per redeem.
				if (GlobalDataManager.getInstance().isScannedBookRedeemed()) {
					GlobalDataManager.getInstance().setBookDetailsServiceCalled(false);
					getScannedBookDetails();
					GlobalDataManager.getInstance().setScannedBookRedeemed(false);
				}

				if(customBookID != null && !customBookID.isEmpty()) {
					for (int i = 0; i < mParentList.size(); i++) {
						for (int j = 0; j < mParentList.get(i).getCategoryBooks().size(); j++) {
							// Copied into a final local because the anonymous Runnable can capture
							// only effectively final variables.
							final int finalJ = j;

							// The ids are compared as strings because customBookID is text and
							// getBookID is numeric.
							if (customBookID.equals("" + mParentList.get(i).getCategoryBooks().get(j).getBookID())) {
								eLV.smoothScrollToPosition(i);
								eLV.setSelection(i);
								eLV.smoothScrollToPositionFromTop(i, 0);
								if (mTabPosition == 0) {
									if (mHorzListView != null) {
										mHorzListView.post(new Runnable() {
											@Override
											public void run() {
												mHorzListView.smoothScrollToPosition(finalJ);
												Log.e("AllfinalJ", "" + finalJ);
											}
										});
									}

								} else {
									if (gridView != null) {
										gridView.post(new Runnable() {
											@Override
											public void run() {
												gridView.smoothScrollToPosition(finalJ);
												Log.e("NAllfinalJ", "" + finalJ);
											}
										});
									}
								}
							}
						}
					}
				}
			}
			 
		 }catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//used for remove duplicate books
	private ArrayList<UserBookVO> removeDuplicateBooks( ArrayList<UserBookVO> aBookList){


		// Removes, from the list it is given, each book whose ISBN was already seen and keeps the
		// first one, then returns that same list. Example: ISBNs [A, B, A, C] become [A, B, C].
		// The category's own list in mData is shortened as well. A HashSet holds one null, so a
		// second book with no ISBN is also removed.
		HashSet<String> list = new HashSet<>();
		Iterator<UserBookVO> iterator = aBookList.iterator();

		while (iterator.hasNext())
		{
			UserBookVO obj = iterator.next();

			if (! list.add( obj.getBookISBN() ))
				iterator.remove();
		}

		return aBookList;
	}
	/**
	 * Uses the QR flag to look up the scanned book's collection for the current user. An empty
	 * result means the book is not in the local library, so the global collection id is cleared
	 * and details are fetched from the server. Otherwise the collection id is published and its
	 * category name is looked up once.
	 */
	private void getScannedBookDetails() {
		isOUPQRCodeScanned = GlobalDataManager.getInstance().isQRCodeScanned();
		if (isOUPQRCodeScanned) {
			mOUPQRCodeBookID = GlobalDataManager.getInstance().getmOUPBookID();
			if (!mOUPQRCodeBookID.isEmpty()) {
				mOUPQRCodeCollectionID = DBController.getInstance(mContext).getManager().getCollectionIDByBookID(mOUPQRCodeBookID, "" + UserController.getInstance(mContext).getUserVO().getUserID());

				Log.e("ScannedCollectionID##", mOUPQRCodeCollectionID + "/" + UserController.getInstance(mContext).getUserVO().getUserID());

				if (mOUPQRCodeCollectionID.isEmpty()) {
					GlobalDataManager.getInstance().setmOUPCollectionID("");
					isBookDetailsServiceNeeded = true;
					getBookDetailInfo(mOUPQRCodeBookID);
				} else {
					GlobalDataManager.getInstance().setmOUPCollectionID(mOUPQRCodeCollectionID);

					if (mOUPCategoryName.isEmpty()) {
						// Long.parseLong throws NumberFormatException if the stored collection id
						// is not numeric.
						mOUPCategoryName = DBController.getInstance(mContext).getManager().getCategoryName(Long.parseLong(mOUPQRCodeCollectionID));
					}
				}
			}
		}
	}

	private void getBookDetailInfo(String bookId) {
		// The global flag allows one request per scan until setData resets it on redeem. When
		// offline nothing is sent and the flag stays false, so a later call can try again.
		if (!GlobalDataManager.getInstance().isBookDetailsServiceCalled()) {
			// Resolved here because the success callback needs it after this method has returned.
			final String erorString = mContext.getResources().getString(R.string.error_in_api_hash1);
			if (Utils.isOnline(mContext)) {
				GlobalDataManager.getInstance().setBookDetailsServiceCalled(true);
				KitabooServiceAPI.getObject().getServiceAdapter().elasticSearchFetchBookByBookIdRequest(Long.parseLong(bookId), "BOOK",
						UserController.getInstance(mContext).getUserVO().getToken(), new IServiceResponseListener() {

							@Override
							public void requestErrorOccured(ServiceException execption) {

								((BookShelfActivity) mContext).hideBookLoader();
								Toast.makeText(mContext, getResources().getString(R.string.book_details_request_error), Toast.LENGTH_LONG).show();
								GlobalDataManager.getInstance().setQRCodeScanned(false);
								Log.e("Error", "OUP Scanned Book Detail Request Error");
							}

							@Override
							public void requestCompleted(IServiceResponse response) throws JSONException {

								// Only the fetch-book-by-id response type is handled; any other
								// response is ignored.
								if (response.getResponseRequestType().equals(Constants.SERVICETYPES.ELASTIC_SEARCH_FETCH_BOOK_REQUEST)) {
									ArrayList<IBook> bookList = ((ElasticSearchFetchBookByBookIdResponse) response).getmBookArrayList();
									bookInfoRequestSuccess(bookList, erorString);
								}
							}
						});
			}
		}
	}
	private void bookInfoRequestSuccess(final ArrayList<IBook> bookList, final String erorString) {

		// A non-empty result is stored as recently viewed and mapped to the user, then its first
		// book is opened. An empty list shows a not-found toast whose text depends on the client
		// flag. A null list shows an alert built with the error string captured earlier.
		if (bookList != null) {
			if (bookList.size() > 0) {
				DBController.getInstance(mContext).getManager().insertRecentlyViewedBooks(bookList);
				DBController.getInstance(mContext).getManager().insertUserBookMapping(UserController.getInstance(mContext).getUserVO().getUserID(), bookList, false);
				openPreviewOrOpenBook(bookList.get(0));

			} else {
				if (mContext.getResources().getBoolean(R.bool.is_Navneet_Client)) {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.navneet_book_not_found), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.book_not_found), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			View view = new View(mContext);
			DialogUtils.showAlert(view, 1, mContext, mContext.getResources().getString(R.string.book_error_hash), erorString, null);
		}
	}


	private void openPreviewOrOpenBook(IBook book) {

		// Does nothing while the reader is open. Online video opens directly. A downloaded book
		// whose previous and updated versions differ shows the preview, while one with equal
		// versions opens. A book that is not downloaded shows the preview. The casts assume the
		// book is a UserBookVO.
		if (!BaseActivity.isReaderOpen) {
			if (book.getBookAssetType() != null && book.getBookMode() != null && book.getBookAssetType().equals(EBookType.VIDEO.toString()) && 
					book.getBookMode().equalsIgnoreCase("Online")) {
				((BookShelfActivity)mContext).openBookFromSearch((UserBookVO)book);
			}
			else if (book.isBookDownloaded()) {

				if (!book.getPreviousBookVersion().equalsIgnoreCase(book.getUpdatedBookVersion())) {
					openPreview((UserBookVO)book);
				} else {
					((BookShelfActivity)mContext).openBookFromSearch((UserBookVO)book);
				}

			} else {
				openPreview((UserBookVO)book);
			}
		}
	}

	private void openPreview(final UserBookVO aBookVo) {

		// new Handler() binds to the calling thread's Looper, so the Runnable runs after the
		// current message finishes; it re-reads the scanned details and then asks the activity to
		// show the scanned book.
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {

				getScannedBookDetails();
				((BookShelfActivity) mContext).showScannedBook();
			}
		});
	}

	/**
	 * Keeps one book per e-book id of the given category.
	 * 
	 * @param userCategory: category whose books are filtered
	 * @return books of the category, one per e-book id
	 */
	private ArrayList<UserBookVO> keepBooksWithSameEBookId(final UserCategoryVO userCategory) {

		ArrayList<UserBookVO> categoryBooks = userCategory.getCategoryBooks();

		HashMap<String, UserBookVO> uniqueDownloadedBooks = new HashMap<String, UserBookVO>();
		
		for(UserBookVO userBookVO : categoryBooks){

			uniqueDownloadedBooks.put(userBookVO.getEbookID(), userBookVO);
		}
		
		final ArrayList<UserBookVO> uniqueDownloadedBookList = (ArrayList<UserBookVO>) uniqueDownloadedBooks.values();

		return uniqueDownloadedBookList;
	}

	/**
	 * Group index assigned by setData after mapping -1 to 0; initiatePreviewOpen and
	 * downloadbookposition select against it.
	 */
	private int mGroupPosition;

	/**
	 * Set the book Details for Selected bookId
	 * @param bookId
	 * @param position
	 */
	public void getBookById(final String bookId, final int position) {

		// Long.parseLong throws on a non-numeric bookId. For a matching book that is not already
		// the last one clicked, it collapses any other selected group, records the book in both
		// adapters, expands and scrolls this group, then posts an inner scroll to the book.
		// Tapping the same book again does nothing unless no group is selected, which resets
		// lastBookIDClicked to -1 first.
		Utils.hideKeyboard(mContext, mBtnSearch);
		// position only gates entry; the loop always searches every adapter item.
		if(mBookAdapter.getCount() >= position){
		for(int i = 0; i < mBookAdapter.getCount(); i++){
			final IBook book = mBookAdapter.getItem(i);
			if(book != null && book.getBookID() == Long.parseLong(bookId)){

				if(mAdapter.get().getSelectedGroupPosition() == -1)
					lastBookIDClicked = -1; 
				
				if(lastBookIDClicked != book.getBookID()){
					Utils.insertSharedPreferenceBooleanValue(mContext, "innerViewClicked", false);
					lastBookIDClicked = book.getBookID(); 
					mBookSelectedPos = i;
					if(mPosition != mAdapter.get().getSelectedGroupPosition()){
						int selectedPosition = mAdapter.get().getSelectedGroupPosition();
						mAdapter.get().setSelectedPosition(-1,null);
						eLV.collapseGroup(selectedPosition);
					}
					mBookAdapter.setSelectedItem(book);
					mAdapter.get().setSelectedPosition(mPosition, book);
					mAdapter.get().setRootSelectedBook(book);
					eLV.expandGroup(mPosition);
					eLV.smoothScrollToPositionFromTop(mPosition, 0);
					if(mTabPosition == 0){
						if(mHorzListView != null){
							mHorzListView.post(new Runnable() {
								@Override
								public void run() {
									mHorzListView.smoothScrollToPosition(mBookSelectedPos);
								}
							});

						}
					}else{
						if(gridView !=null){
							gridView.post(new Runnable() {
								@Override
								public void run() {
									gridView.smoothScrollToPosition(mBookSelectedPos);
								}
							});
						}
					}
				}
				
			}
		}
		}
	}

	@Override
	public void onClick(View v) {

		// The tag is the trimmed category name that setData stores.
		if(v == mTxtViewAll){
			
			String tag = mTxtViewAll.getTag().toString();
			
			if(tag != null && iCategoryGroupViewListner != null)
				iCategoryGroupViewListner.viewAllBooksUnderCategory(tag);
		}
		
		// A visible box is hidden along with the keyboard. Otherwise the saved text is restored,
		// focus is requested, the cursor goes to the end of non-empty text and the keyboard is
		// shown.
		if(v == mBtnSearch){
			if(mSearchBox.getVisibility() == View.VISIBLE) {
				mSearchBox.setVisibility(View.INVISIBLE);
				Utils.hideKeyboard(mContext, mBtnSearch);

			}else{
				mSearchBox.setVisibility(View.INVISIBLE);
				mSearchBox.setText(mSearchText);
				mSearchBox.setFocusable(true);
				mSearchBox.requestFocusFromTouch();

				if(mSearchText.isEmpty()){
					mSearchBox.setText(" ");
					mSearchBox.setText("");
				}else{
					final int position = mSearchBox.getText().length();
					mSearchBox.setSelection(position);
				}
				Utils.showKeyboard(mContext, mSearchBox);

				try {
					// Sets the TextView private cursor drawable field through reflection; any
					// exception, such as the field being absent or inaccessible, is swallowed and
					// the default cursor stays.
					final Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes"); 
					mCursorDrawableRes.setAccessible(true);
					mCursorDrawableRes.set(mSearchBox, R.drawable.cursor); // sets the custom cursor drawable through reflection
				} catch (final Exception ignored) { 
					// Do nothing
				} 
			}

		}
	}

	private void setUpIconFonts(Context context) {

		// The search button shows a glyph from the icon font; its colour comes from the user's
		// bookshelf icon setting.
		Typeface  typeface = Typefaces.get(context, getResources().getString(R.string.kitabooreader_font_file_name));
		mBtnSearch.setTypeface(typeface);
		mBtnSearch.setAllCaps(false);
		mBtnSearch.setText(ShelfUIConstants.SHELF_ADD_SEARCH_IC_ENABLE_TEXT);
		mBtnSearch.setTextColor(Color.parseColor(UserController.getInstance(getContext()).getUserSettings().getBookShelfIconsColor()));
	}

	/**
	 * This view handles clicks on view-all and the search button, editor actions and drawable taps
	 * on the box; the TextWatcher reacts to nothing.
	 */
	public void setListeners() {
		mTxtViewAll.setOnClickListener(this);
		mBtnSearch.setOnClickListener(this);
		mSearchBox.setOnEditorActionListener(this);
		mSearchBox.setDrawableClickListener(this);

		mSearchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

			}

			@Override
			public void afterTextChanged(final Editable s) {

			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

			}
		});

	}

	@Override
	public void onClick(DrawablePosition target) {

		// Whichever drawable was tapped, the shared text and the box are emptied and the search
		// listener runs again with the empty box.
		if(target.name().equals(mContext.getResources().getString(R.string.search_drawable_position_name))){
			mSearchText = "";
			mSearchBox.setText("");
			clearBookshelfSearch();
		}else{
			mSearchText = "";
			mSearchBox.setText("");
			clearBookshelfSearch();
		}

	}

	public void clearBookshelfSearch(){
		// The listener gets the box itself and reads its current text, which is empty when called
		// from the clear paths.
		mSearchClickListener.searchBookshelf(mSearchBox);
		Utils.hideKeyboard(mContext, mSearchBox);
	}

	public void closeBookshelfSearch(){
		// Resets the shared text and restores the button to its enabled icon and colour before
		// rerunning the search with an empty box.
		mSearchText = "";
		mSearchBox.setText("");
		mBtnSearch.setBackgroundColor(Color.TRANSPARENT);
		mBtnSearch.setText(ShelfUIConstants.SHELF_ADD_SEARCH_IC_ENABLE_TEXT);
		mBtnSearch.setTextColor(Color.parseColor(UserController.getInstance(mContext).getUserSettings().getBookShelfIconsColor()));
		clearBookshelfSearch();
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Every editor action, not only search, stores the text; empty text skips the search but
		// still hides the keyboard, and returning true consumes the action.
		mSearchText = v.getText().toString();

		if(!mSearchText.isEmpty())
			mSearchClickListener.searchBookshelf(mSearchBox);

		Utils.hideKeyboard(mContext, v);

		return true;
	}
	
	public interface ICategoryGroupViewListner
	{
		/**
		 * Receives the category name stored as the view-all tag.
		 */
		void viewAllBooksUnderCategory(String pStartingChar);
	}
	
	 
	public void initiateDownload(UserBookVO bookVo, int selectedPosition)
	{
		// Delegates to the expandable adapter; selectedPosition is passed through unchanged.
		mAdapter.get().initiateDownload(bookVo,selectedPosition);
	}
	
	/**
	 * Download state changes are not used by this view.
	 */
	@Override
	public void stateUpdated(BookState newState, IBook book) {

	
	}
	
	@Override
	public void onScroll(AbsHListView view, int firstHorzListItem,
						 int totalHorzListItemsVisible, int totalHorzListItemsInHorzListView) {

		// With no adapter or no items there is nothing to page.
		if(view.getAdapter() == null)
			return;
		
		if(view.getAdapter().getCount() == 0)
			return;
		
		// Paging check. Example with a fetch count of 10: first item 7 plus 3 visible gives 10,
		// which reaches a total of 10 and requests more; a total of 8 is below 10, so the category
		// is taken as fully loaded. The shared-preference flag allows one request at a time, and
		// this class only sets it, never clears it. is_ltpm_client never requests.
		final int lastVisibleItem = firstHorzListItem + totalHorzListItemsVisible;
		
		// A null mData gives an empty name, which returns before any request.
		final String pCategoryName = mData != null ? mData.getCatagoryName().trim() : "";

		final String noOfBooksHorzList = getResources().getString(R.string.noofbooks_tobefetched_within_groupcategory);
		
		// An empty resource counts as 0, so every end-reach passes the count check; a non-numeric
		// value makes parseInt throw.
		final int fetchCount = Integer.parseInt(noOfBooksHorzList.isEmpty() ? "0" : noOfBooksHorzList);

		if (lastVisibleItem >= totalHorzListItemsInHorzListView) {

			if (totalHorzListItemsInHorzListView < fetchCount) {
				return;
			}

			if ( pCategoryName == null || pCategoryName.isEmpty()) {
				return;
			}

			if (!Utils.getSharedPreferenceBooleanValue(getContext(), "getBooklistServiceForScrolledCategory", false) && !getResources().getBoolean(R.bool.is_ltpm_client)) {
				Utils.insertSharedPreferenceBooleanValue(getContext(), "getBooklistServiceForScrolledCategory", true);
				mTabBookShelfFragmentListner.callGetBookListServiceForScrolledCategory(pCategoryName, false);

			}
		}

	}
	
	public void initiatePreviewOpen(final int groupedPosition, final boolean openPreview) {

		// An index at or beyond the item count is ignored. updatePreviewInfo runs first, then one
		// of three cases applies. A new book is selected. A repeated tap with openPreview closes
		// the preview. A repeated tap without it selects the book again and leaves the preview
		// open. BookClickListener passes false, so list taps never close the preview.
		Utils.hideKeyboard(mContext, mBtnSearch);

		if(mBookAdapter.getCount() > groupedPosition){

			BookCollectionBookView.updatePreviewInfo(mBookAdapter.getItem(groupedPosition), this);
			final IBook book = mBookAdapter.getItem(groupedPosition);

			if(mAdapter.get().getSelectedGroupPosition() == -1)
				lastBookIDClicked = -1; 

			// After a download click the next tap is handled as a new selection even on the same
			// book.
			if(bookposafterdown == true) {
				lastBookIDClicked = 0l;
				bookposafterdown = false;
			}
			if(lastBookIDClicked != book.getBookID()){

				Utils.insertSharedPreferenceBooleanValue(mContext, "innerViewClicked", false);
				lastBookIDClicked = book.getBookID();
				// Another group holding the selection is cleared and collapsed first, so only one
				// group shows a preview.
				if(mGroupPosition != mAdapter.get().getSelectedGroupPosition()){
					final int selectedPosition = mAdapter.get().getSelectedGroupPosition();
					mAdapter.get().setSelectedPosition(-1,null);
					mBookAdapter.closePreview();
					eLV.collapseGroup(selectedPosition);
				}
				if(mTabPosition == 0){
					if(mHorzListView != null){
						// The inner scroll position is saved before the adapter redraws with the
						// new selection.
						state = mHorzListView.onSaveInstanceState();	
					}
				}else{
					if(gridView != null){
						state = gridView.onSaveInstanceState();
					}
				}
				mBookAdapter.setSelectedItem(book);

				mAdapter.get().setSelectedPosition(mGroupPosition, book);
				mAdapter.get().setRootSelectedBook(book);
				// The group is expanded and scrolled to only when collapsed, so an open group does
				// not jump.
				if(!eLV.isGroupExpanded(mGroupPosition)) {

					eLV.expandGroup(mGroupPosition);
					GlobalBookPositionManager.getInstance().setExpandedGroupPosition(mGroupPosition);
					eLV.smoothScrollToPositionFromTop(mGroupPosition, 0);
				}
			}else if(openPreview){

				final int selectedPosition = mAdapter.get().getSelectedGroupPosition();
				mAdapter.get().setSelectedPosition(-1,null); 
				mBookAdapter.closePreview();
				eLV.collapseGroup(selectedPosition);
				lastBookIDClicked = -1; 
				// -1 tells the global position manager that no book is selected.
				GlobalBookPositionManager.getInstance().setLastSelectedBookPosition(-1);
			}else {

				Utils.insertSharedPreferenceBooleanValue(mContext, "innerViewClicked",
						false);
				lastBookIDClicked = book.getBookID();
				if (mGroupPosition != mAdapter.get().getSelectedGroupPosition()) {
					final int selectedPosition = mAdapter.get().getSelectedGroupPosition();
					mAdapter.get().setSelectedPosition(-1, null);
					mBookAdapter.closePreview();
					eLV.collapseGroup(selectedPosition);
				}
				if (mTabPosition == 0) {
					if (mHorzListView != null) {
						state = mHorzListView.onSaveInstanceState();
					}
				} else {
					if (gridView != null) {
						state = gridView.onSaveInstanceState();
					}
				}
				mBookAdapter.setSelectedItem(book);

				mAdapter.get().setSelectedPosition(mGroupPosition, book);
				mAdapter.get().setRootSelectedBook(book);
				if (!eLV.isGroupExpanded(mGroupPosition)) {

					eLV.expandGroup(mGroupPosition);
					GlobalBookPositionManager.getInstance().setExpandedGroupPosition(mGroupPosition);
					eLV.smoothScrollToPositionFromTop(mGroupPosition, 0);
				}
			}
		}
	}
	public void downloadbookposition(int bookSelectedPos, final boolean isDownloadCancel) {
		// Selects the book without expanding or collapsing any group and sets bookposafterdown for
		// the next tap. Video and audio assets then pass the cancel flag to the expandable
		// adapter, whether or not the selection changed.
		Utils.hideKeyboard(mContext, mBtnSearch);

		if (mBookAdapter.getCount() > bookSelectedPos) {

			final IBook book = mBookAdapter.getItem(bookSelectedPos);

			if(mAdapter.get().getSelectedGroupPosition() == -1)
				lastBookIDClicked = -1;

			if(lastBookIDClicked != book.getBookID()){
				// The replaced id is kept before the new one is recorded.
				lastBookIDClickedfordown = lastBookIDClicked;
				lastBookIDClicked = book.getBookID();
			    bookposafterdown =true;

				if(mGroupPosition != mAdapter.get().getSelectedGroupPosition()){
					mAdapter.get().setSelectedPosition(-1,null);
				}
				if(mTabPosition == 0){
					if(mHorzListView != null){
						state = mHorzListView.onSaveInstanceState();
					}
				}else{
					if(gridView != null){
						state = gridView.onSaveInstanceState();
					}
				}
				mAdapter.get().setSelectedPosition(mGroupPosition, book);
				mAdapter.get().setRootSelectedBook(book);
			}
			if(book.getBookAssetType().equalsIgnoreCase("video")||book.getBookAssetType().equalsIgnoreCase("audio"))
			     mAdapter.get().setDownloadButtonCLick(book, isDownloadCancel);
		}



	}

	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {
		
	}

	public void resetBookLastBookIndex() {
		// Static field, so this clears the last-clicked book for every group view.
		lastBookIDClicked = -1;
	}

	public BookCollectionBookAdapter getBookAdapter() {
		return mBookAdapter;
	}
	
	public class BookClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(final AdapterView<?> aAdapterView, final View aView, final int aPos, final long aId) {
			
			// Item taps always use openPreview false, so tapping the selected book again keeps its
			// preview open.
			initiatePreviewOpen(aPos, false);
		}

	}

}
