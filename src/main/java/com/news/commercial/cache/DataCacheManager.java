package com.news.commercial.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.news.commercial.http.responsebean.BannerInternalResponseBean;
import com.news.commercial.http.responsebean.CacheNewCommercialItemBean;
import com.news.commercial.http.responsebean.CommercialItemBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;

import java.sql.SQLException;
import java.util.List;

/**
 * The app's cache and collection, one table per bean class. A failed call is logged and leaves
 * the screen to the network's data: a read answers null.
 */
public class DataCacheManager extends OrmLiteSqliteOpenHelper {
	private static final String TAG = "DataCacheManager";
	private static final String DATABASE_NAME = "commercial.db";
	private static final int DATABASE_VERSION = 1;
	private static final Class<?>[] TABLES = { BannerInternalResponseBean.class,
			CacheNewCommercialItemBean.class, NewCommercialItemBean.class, CommercialItemBean.class };

	private static DataCacheManager instance;

	private DataCacheManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized DataCacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new DataCacheManager(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			Log.e(TAG, "create tables", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	public <T> List<T> selectAll(Class<T> clazz) {
		try {
			return this.<T>dao(clazz).queryForAll();
		} catch (SQLException e) {
			Log.e(TAG, "select " + clazz.getSimpleName(), e);
			return null;
		}
	}

	/**
	 * Stores every row of list; with replace, the table's old rows go first.
	 */
	public <T> void insert(Class<T> clazz, List<T> list, boolean replace) {
		try {
			if (replace) {
				TableUtils.clearTable(getConnectionSource(), clazz);
			}
			Dao<T, Object> dao = dao(clazz);
			for (T bean : list) {
				dao.createOrUpdate(bean);
			}
		} catch (SQLException e) {
			Log.e(TAG, "insert " + clazz.getSimpleName(), e);
		}
	}

	/**
	 * Adds the row, or updates the one with the same id.
	 */
	public <T> void insert(T bean, Class<T> clazz) {
		try {
			dao(clazz).createOrUpdate(bean);
		} catch (SQLException e) {
			Log.e(TAG, "insert " + clazz.getSimpleName(), e);
		}
	}

	/**
	 * Deletes the row with the bean's id.
	 */
	public <T> void delete(T bean, Class<T> clazz) {
		try {
			dao(clazz).delete(bean);
		} catch (SQLException e) {
			Log.e(TAG, "delete " + clazz.getSimpleName(), e);
		}
	}

	private <T> Dao<T, Object> dao(Class<T> clazz) throws SQLException {
		return getDao(clazz);
	}
}
