/*
 * Loads one page of news items. The request sends token, page number and page size. The response
 * is read as a JSON object whose "list" array is turned into NewsModel objects and handed to
 * SessionManager.handleResponse.
 */
package app.push.http.news;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.push.http.model.dynamic.NewsModel;

import app.account.SessionManager;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi
{
	public static void getNewsList ( int page, int pageSize, final INetworkHelper<List<NewsModel>> helper )
	{
		Map<String, String> map = new HashMap<>();
		map.put ( "token", UserStore.INTERFACE.getToken2 () );
		map.put ( "pageNum", String.valueOf ( page ) );
		map.put ( "pageSize", String.valueOf ( pageSize ) );

		// Qualified by package because this class has the same simple name as app.api.NewsApi.
		BaseNetwork.getInstance ().networkRequestAsyn ( app.api.NewsApi.newsList, map, new BaseNetwork.BaseNetworkListener ()
		{
			@Override
			public void success ( ErrorCheckModel model )
			{
				List<NewsModel> newsList = new ArrayList<NewsModel> ();
				if ( model.jsonObject != null )
				{
					try
					{
						// Unlike the apply list, the body here is an object wrapping the array
						// under "list".
						JSONObject jsonObject = new JSONObject ( model.jsonObject );
						JSONArray array = jsonObject.getJSONArray ( "list" );

						for ( int i = 0; i < array.length (); i++ )
						{
							JSONObject object = array.getJSONObject ( i );
							NewsModel news = new NewsModel ();
							NetworkHelper.getObject ( news, object );
							newsList.add ( news );
						}
					}
					catch ( JSONException e )
					{
						// A missing "list" key or a bad element ends parsing; the items parsed so
						// far, possibly none, are still delivered.
						e.printStackTrace ();
					}
				}

				SessionManager.getInstance ().<List<NewsModel>>handleResponse ( helper, newsList, model );
			}
		} );
	}
}
