/*
 * Requests the application list and submits an application by phone number, both authenticated by
 * the stored token. The list response is parsed element by element into ApplyNotficationModel
 * objects before reaching SessionManager.handleResponse. The phone request passes on only the
 * server's message string.
 */
package app.push.http.apply;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.push.http.model.msg.ApplyNotficationModel;

import app.account.SessionManager;
import app.api.FriendApi;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyNotificationApi
{
	/**
	 * 请求申请通知列表
	 *
	 * @param helper
	 */
	public static void getApplyNotifications ( final INetworkHelper<List<ApplyNotficationModel>> helper )
	{
		Map<String, String> params = new HashMap<> ();
		params.put ( "token", UserStore.INTERFACE.getToken2 () );

		BaseNetwork.getInstance ().networkRequestAsyn ( FriendApi.friendApplyList, params, new BaseNetwork.BaseNetworkListener ()
		{

			@Override
			public void success ( ErrorCheckModel model )
			{

				// Starts empty, so a missing body delivers an empty list, not null.
				List<ApplyNotficationModel> models = new ArrayList<> ();
				if ( model.jsonObject != null )
				{
					try
					{
						// The response body is parsed as a top-level JSON array, not an object.
						JSONArray array = new JSONArray ( model.jsonObject );
						for ( int i = 0; i < array.length (); i++ )
						{
							JSONObject obj = array.getJSONObject ( i );
							ApplyNotficationModel notficationModel = new ApplyNotficationModel ();
							NetworkHelper.getObject ( notficationModel, obj );
							models.add ( notficationModel );
						}
					}
					catch ( JSONException e )
					{
						// On a parse failure the list keeps the items read so far; e.g. if the
						// third of three elements is not an object, getJSONObject throws at i = 2
						// and two models are delivered.
						e.printStackTrace ();
					}
				}

				SessionManager.getInstance ().<List<ApplyNotficationModel>>handleResponse ( helper, models, model );
			}
		} );
	}

	/**
	 * 按手机号处理申请
	 *
	 * @param phone
	 * @param helper
	 */
	public static void requestByPhone ( String phone, final INetworkHelper<String> helper )
	{
		Map<String, String> params = new HashMap<> ();
		params.put ( "token", UserStore.INTERFACE.getToken2 () );
		// The phone number is sent as given with the token; no formatting or check is done here.
		params.put ( "phone", phone );
		BaseNetwork.getInstance ().networkRequestAsyn ( FriendApi.friendUpdatePass, params, new BaseNetwork.BaseNetworkListener ()
		{
			@Override
			public void success ( ErrorCheckModel model )
			{
				SessionManager.getInstance ().<String>handleResponse ( helper, model.messageString, model );
			}
		} );
	}
}
