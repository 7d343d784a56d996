/*
 * Shows a grid of photo thumbnails bundled as app assets, opens a detail screen on tap, and offers
 * a long-press menu to set a photo as wallpaper or to share it. onCreate sizes square thumbnails
 * from the display and hands them to PhotoIndexAdapter. Its view holders route taps back to
 * onItemClick and build the context menu whose group ids onContextItemSelected dispatches on. A
 * wallpaper request first checks the storage write permission, parking the index in
 * pendingPosition until onRequestPermissionsResult. The wallpaperPending flag, set before a
 * wallpaper write, lets the registered receiver toast only for changes this screen started.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery214563 extends AndromoActivity implements OnItemClickListener
{
	
	/**
	 * Request code read by the rationale dialog's listener; set to 2 before the wallpaper
	 * permission check, matching the case handled in onRequestPermissionsResult.
	 */
	int permissionRequestCode;
 
    /**
     * Adapter index of the photo waiting for a permission answer, read back in
     * onRequestPermissionsResult.
     */
    private int pendingPosition;
	/**
	 *  Wallpaper/share flags
	 */
	
	private static boolean SHARE_ENABLED = true;
	
	/**
	 * Evaluated once when the class loads; when false, no wallpaper menu entry is added and
	 * setWallpaper returns at once.
	 */
	private static boolean WALLPAPER_ENABLED = !DeviceCheck.isWallpaperDisabled();
	
	/**
	 *  Theme color, -1 until it is loaded in onCreate
	 */
	
	int themeColor = -1;
	
	/**
	 *  Context menu position; stays -1
	 */
	
	private int selectedIndex = -1;
	
	/**
	 *  Helper for parent activity discovery
	 */
	
	private static AndromoActivity.NavigationHelper parentHelper = new AndromoActivity.NavigationHelper();
	
	/**
	 *  Flag indicating whether wallpaper is pending broadcast
	 */
	
	private boolean wallpaperPending = false;
	
	/**
	 *  Wallpaper set receiver
	 */
	
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    
    protected RecyclerView recyclerView;
	
	protected RecyclerView.LayoutManager layoutManager;
	PhotoIndexAdapter adapter;

	/**
	 * Square thumbnail edge in pixels and grid column count, both computed in onCreate from the
	 * display size.
	 */
	private int thumbSize = 0;
	private int columnCount = 0;
	
	/**
	 *  Thumbnail view layout type identifier
	 */
	private int layoutType = LayoutType.GRID;
	
	final static class LayoutType
	{
		// Layout type indices for the switch statement
		static final int LINEAR = 0;
		static final int GRID = 1;
	}
	
	/**
	 * Resolves the detail activity by name and passes the tapped adapter position as the
	 * index_position extra. CLEAR_TOP clears any activities above an existing detail instance in
	 * the task. If the class can't be found, the tap is ignored.
	 */
	@Override
	public final void onItemClick(int position)
	{
		try
		{
			// Create intent for detail activity
			
			Class<?> activityClass = Class.forName("com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl.Gallery214563_Content");
			Intent intent = new Intent(this, activityClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			DetailLauncher.launch(this, intent);
		}
		catch (ClassNotFoundException e) {}
	}
	
	private Uri copyAssetToStorage(int index, boolean rename)
	{
		// Determine path to output file
		String outputPath = "";
		Uri outputUri = null;
		File outputFile = null;

		// Open asset file
		String fullAssetPath = getAssetPath(index);

		// Fail on no success
		if (fullAssetPath == "")
			return null;

		// Determine file name and extension
		//
		// For wallpapers, rename the file in order to avoid
		// duplicates in the target directory

		Uri assetUri = Uri.parse(fullAssetPath);
		if (assetUri == null)
			return null;

		String baseName = assetUri.getLastPathSegment();
		// The extension keeps its leading dot, e.g. .jpg from photo.jpg.
		String extension = baseName.substring(baseName.lastIndexOf("."));

		if (rename)
		{
			if (baseName == null || "".equals(baseName))
			{
				baseName = "wallpaper";
				extension = ".jpg";
			}
			else
			{
				// Only the extension survives a rename, so photo.png is copied as wallpaper.png,
				// or as wallpaper1.png if that name is taken.
				extension = baseName.substring(baseName.lastIndexOf("."));
				baseName = "wallpaper";
			}
		}
		else
		{
			if (baseName == null || "".equals(baseName))
			{
				baseName = "image";
				extension = ".jpg";
			}
		}

		// Create output paths
		File outputDir;
		// API level 8 and up use the platform's public Pictures directory; older releases build
		// the same path by hand under the storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "GALLERY HOT GIRL HD F");
		else
			outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "GALLERY HOT GIRL HD F");

		if (!outputDir.exists())
			outputDir.mkdirs();
		
		outputPath = outputDir.getAbsolutePath();
		if (outputPath != null)
			outputPath = uniqueFileUrl(outputPath, baseName, extension);

		if (outputPath != null)
		{
			outputUri = Uri.parse(outputPath);
			if (outputUri != null)
				outputFile = new File(outputUri.getPath());
		}
		
		if (outputFile != null)
		{
			try
			{
				// openFd only works for assets stored uncompressed in the package; otherwise it
				// throws an IOException, handled below.
				copyStream(getResources().getAssets().openFd(fullAssetPath), outputFile);
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// The partial copy is removed and null is returned, which setWallpaper reports as
				// a failed wallpaper.
				outputFile.delete();
				outputUri = null;
			}
		}
		
		return outputUri;
	}

	private static String uniqueFileUrl(String dirPath, String baseName, String extension)
	{
		String fileName = baseName + extension;
		File file = new File(dirPath, fileName);
		int sequence = 0;
		while (file.exists())
		{
			++sequence;
			fileName = baseName + sequence + extension;
			file = new File(dirPath, fileName);
		}
		
		return "file://" + dirPath + File.separator + fileName;
	}
	
	/**
	 * Copies the asset bytes to outputFile in 8 KB chunks until read returns -1, closing both
	 * streams in finally. IOExceptions are logged and rethrown so copyAssetToStorage can delete
	 * the partial file.
	 */
	private static void copyStream(AssetFileDescriptor in, File outputFile) throws IOException
	{
		BufferedInputStream is = null;
		BufferedOutputStream os = null;
		try
		{
			is = new BufferedInputStream(in.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(outputFile));
			byte[] buffer = new byte[8192];
			while (true)
			{
				int count = is.read(buffer);
				if (count == -1)
					break;
				os.write(buffer, 0, count);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Maps an adapter index to a path under the gallery's asset folder using the photo_files
	 * array, returning an empty string for a blank entry. The adapter lists photo_index_files, so
	 * both arrays are read with the same index.
	 */
	private String getAssetPath(int index)
	{
		String[] photos = getResources().getStringArray(R.array.Gallery214563_photo_files);
		
		if (!"".equals(photos[index]))
            return "Gallery214563/gallery_1022131_672877_214563/" + photos[index];
		
		return "";
	}
	
	/**
	 * Sets the photo at index as wallpaper in one of two ways. Before API 9, unless
	 * WallpaperHelper forces the chooser, the asset is streamed straight into WallpaperManager.
	 * Otherwise the asset is copied to storage, looked up or registered in MediaStore to get a
	 * content Uri, and offered through an ACTION_ATTACH_DATA chooser. If no app takes the chooser,
	 * a fallback handler or the direct stream is used.
	 */
	private void setWallpaper(int index)
	{
		// Do nothing on platforms where the feature is disabled
		if (!WALLPAPER_ENABLED)
			return;
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isChooserForced())
		{
			// Do nothing on platforms where the feature is disabled
			if (!WALLPAPER_ENABLED)
				return;
			
			// Open asset file
			String fullAssetPath = getAssetPath(index);
			
			// Fail on no success
			if (fullAssetPath == "")
				return;
			
			InputStream is;
			try
			{
				// Set before the write so the WALLPAPER_CHANGED broadcast it triggers finds the
				// flag and toasts success; cleared on failure so a later unrelated change shows
				// nothing.
				wallpaperPending = true;
				is = getResources().getAssets().open(fullAssetPath);
				try
				{
					WallpaperManager.getInstance(this).setStream(is);
				}
				finally
				{
					is.close();
				}
				getActivityTitleForAnalytics();
			}
			catch (IOException e)
			{
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}

			return;
		}
		else
		{
			// Do nothing on platforms where the feature is disabled
			if (!WALLPAPER_ENABLED)
				return;
			
			// Open asset file
			String fullAssetPath = getAssetPath(index);
			
			// Fail on no success
			if (fullAssetPath == "")
				return;
			
			// WALLPAPER_ENABLED is always true here because of the guard above, so the copy is
			// renamed to wallpaper.
			Uri dest = copyAssetToStorage(index, WALLPAPER_ENABLED);
			if (dest == null)
			{
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				return;
			}
			String inputFileName = null;
			File inputFile;
			Uri inputUri = null;
			inputFile = new File(dest.getPath());
			inputFileName = inputFile.getAbsolutePath();
			// Looks for a MediaStore row whose _data column equals the copy's absolute path; the
			// scan broadcast is asynchronous, so the row may not exist yet.
			Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.Media._ID }, "_data=? ", new String[]{ inputFileName }, null);
			if (cur != null && cur.moveToFirst())
			{
				int imageID = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
				// Builds the item's content Uri by appending the row id to the images collection
				// Uri.
				inputUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageID));
			}
			else if (inputFile.exists())
			{
				ContentValues cv = new ContentValues();
				cv.put(MediaStore.Images.Media.DATA, inputFileName);
				// If the file isn't indexed yet, a row pointing at it is inserted so the chooser
				// still receives a content Uri.
				inputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
			}
			if (cur != null)
				cur.close();
			if (inputUri != null)
			{
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(inputUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// Lets the chosen app read and write the content Uri without holding storage
				// permissions itself.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				getActivityTitleForAnalytics();
				try
				{
					startActivity(chooser);
				}
				catch (ActivityNotFoundException e)
				{
					// With no app for ATTACH_DATA, a helper-provided handler is preferred before
					// falling back to writing the stream directly.
					if (WallpaperHelper.hasFallbackHandler())
					{
						WallpaperHelper.openFallbackHandler(this);
						return;
					}
					
					try
					{
						// Fail on no success
						if (fullAssetPath == "")
							return;
						
						InputStream is;
						try
						{
							wallpaperPending = true;
							is = getResources().getAssets().open(fullAssetPath);
							try
							{
								WallpaperManager.getInstance(this).setStream(is);
							}
							finally
							{
								is.close();
							}
							getActivityTitleForAnalytics();
						}
						catch (IOException ex)
						{
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
					catch (NullPointerException exc) {}
				}
			}
		}
	}
	
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Gallery214563_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	}
	
	/**
	 * The item id carries the adapter position and the group id carries the action (1 wallpaper, 3
	 * share), as set in ThumbnailViewHolder.onCreateContextMenu.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem menuItem)
	{
		// Get currently selected item's index
		int itemIndex = menuItem.getItemId();
		
		// Abort on no selection
		if (itemIndex == -1)
			return super.onContextItemSelected(menuItem);
		
		switch (menuItem.getGroupId())
		{
			// Wallpaper
			case 1:
			{
				if (WALLPAPER_ENABLED)
				{
					permissionRequestCode = 2;
					pendingPosition = itemIndex;
					// Writing the copy to public storage needs WRITE_EXTERNAL_STORAGE. Without it,
					// the work resumes in onRequestPermissionsResult; when a rationale is due, a
					// dialog is shown first and its OK button sends the request.
					int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (permissionCheck != PackageManager.PERMISSION_GRANTED)
					{
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							String permissionRationaleMessage = getString(R.string.file_save_permission_request);
							PermissionRationaleListener listener = new PermissionRationaleListener(this);
							new AlertDialog.Builder(
									this).setMessage(permissionRationaleMessage)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create().show();
						}
						else
							ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
						// Returns at once; the wallpaper is set only after the user grants the
						// permission.
						return true;
					}
					else
						setWallpaper(itemIndex);
				}
				return true;
			}
			
			// Group 2 is consumed with no action.
			case 2:
			{
				return true;
			}
			
			case 3:
			{
				// Share photo to external apps
				
				Intent shareIntent = null;
				if (SHARE_ENABLED)
				{
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("image/jpeg");
					String fullAssetPath = getAssetPath(itemIndex);
					if (fullAssetPath != "")
					{
						// Points at the FileAssetProvider authority with the asset path appended,
						// instead of copying the file to storage.
						sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl.provider.FileAssetProvider/" + fullAssetPath));
						shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
					}
				}
				
				if (shareIntent != null)
				{
					startActivity(shareIntent);
					return true;
				}
				// Falls through to the final return true, so a share with no asset path still
				// counts as handled.
				break;
			}
			
			default:
			{
				return super.onContextItemSelected(menuItem);
			}
		}
		
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Register wallpaper change receiver
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(wallpaperReceiver, filter);

		// Load the theme color once
		if (themeColor == -1)
			themeColor = AppAnalytics.getThemeColor(this);

		// Set title for ActionBar
		setToolbarTitle(R.string.Gallery214563_activity_title);
		
		recyclerView = findViewById(R.id.recycler);
		
		if (recyclerView != null)
		{
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			
			// Takes a third of the shorter side, rounds the column count up, then widens cells to
			// fill the width. For 1000×1920: min(333, 640) = 333; 1000/333 = 3, and 3 < 3.003
			// gives 4 columns; thumbSize = 1000/4 = 250.
			thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbSize;
			
			if (columnCount < display.getWidth() / (double)thumbSize)
				++columnCount;
			
			thumbSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			
			// Choose the layout manager for the thumbnail list
			switch (layoutType)
			{
				case LayoutType.LINEAR:
				{
					layoutManager = new LinearLayoutManager(this);
					break;
				}
				
				case LayoutType.GRID:
				{
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				}
				
				default:
				{
					layoutManager = new LinearLayoutManager(this);
				}
			}
			
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoIndexAdapter(this, thumbSize, this);
			
			if (layoutType == LayoutType.GRID)
				recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0f));
			
			recyclerView.setAdapter(adapter);
			
		}
		
		AdLoader.load(this, findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		
		// Loads the ad into the same container as onCreate when the base class reports a delayed
		// ad load.
		AdLoader.load(this, findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// Unregister wallpaper change receiver
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	/**
	 * Only code 2, the wallpaper write request, is handled here; on denial nothing happens and
	 * pendingPosition is left as it was.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
			{
				// If request is cancelled, the result arrays are empty
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					setWallpaper(pendingPosition);
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();

	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	/**
	 *  Custom wallpaper change receiver
	 */
	
	private final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		/**
		 * Runs on every system wallpaper change but toasts only when this activity set
		 * wallpaperPending, then resets the flag so the toast shows once.
		 */
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	/**
	 * Binds the photo_index_files array to square thumbnail cells. Each bind asks the shared
	 * ImageCache for the bitmap and hands it a BitmapLoadTask for that cell.
	 */
	public static final class PhotoIndexAdapter extends RecyclerView.Adapter
	{
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		int fileArrayId = R.array.Gallery214563_photo_index_files;
		Resources resources;
		String[] photoFiles;
		
		private int thumbSize;
		
		private OnItemClickListener listener;
		
		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnailView = null;
			
			private OnItemClickListener listener;
			
			public ThumbnailViewHolder(View itemView, int thumbSize, OnItemClickListener listener)
			{
				super(itemView);
				
				this.listener = listener;
				
				itemView.setOnClickListener(this);
				
				// The context menu is only attached when at least one of its entries would be
				// added.
				if (WALLPAPER_ENABLED || SHARE_ENABLED)
					itemView.setOnCreateContextMenuListener(this);
				
				thumbnailView = itemView.findViewById(R.id.thumbnail);
				if (thumbnailView != null)
					thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
			}
			
			@Override
			public final void onClick(View v)
			{
				if (listener != null)
				{
					// getAdapterPosition returns NO_POSITION (-1) while a layout update is
					// pending, and that value is passed on unchanged.
					int position = getAdapterPosition();
					listener.onItemClick(position);
				}
			}
			
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				
				// The position becomes each item's id, which onContextItemSelected reads back as
				// the photo index.
				int menuPosition = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				
				// Wallpaper
				if (WALLPAPER_ENABLED)
					menu.add(1, menuPosition, 0, R.string.photo_context_menu_wallpaper);
				
				// Share
				if (SHARE_ENABLED)
					menu.add(3, menuPosition, 0, R.string.photo_context_menu_share);
			}
		}
		
		public PhotoIndexAdapter(Context context, int thumbSize, OnItemClickListener listener)
		{
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			// Read once at construction, so the item count and bound paths come from a fixed list.
			photoFiles = resources.getStringArray(fileArrayId);
			this.thumbSize = thumbSize;
			this.listener = listener;
		}
		
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailViewHolder(v, thumbSize, listener);
		}
		
		@Override
		public final int getItemCount()
		{
			return photoFiles.length;
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
		{
			PhotoIndexAdapter.ThumbnailViewHolder holder = (PhotoIndexAdapter.ThumbnailViewHolder)vh;
			if (holder != null && holder.thumbnailView != null)
			{
				String path = "Gallery214563/gallery_1022131_672877_214563/" + photoFiles[position];
				BitmapLoadTask task = new BitmapLoadTask(holder.thumbnailView, path);
				// The tag records which path the view is waiting for. On a cache hit the image is
				// set at once and the tag cleared; otherwise the view keeps the tag and its
				// current image.
				holder.thumbnailView.setTag(path);
				BitmapDrawable drawable = imageCache.getBitmap(path, task);
				if (drawable != null)
				{
					holder.thumbnailView.setImageDrawable(drawable);
					holder.thumbnailView.setTag(null);
				}
			}
		}
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean isParentReachable()
	{
		return parentHelper.canReachParent(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void setContentView()
	{
		// onCreate looks up recycler and contentAdLayout inside this layout; a missing recycler
		// just leaves the list unset.
		setContentView(R.layout.photo_index_main);
	}
}
