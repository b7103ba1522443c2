/*
 * Static wrappers for the points shop and delivery addresses: banner, goods list, exchange
 * records, user score, order creation and detail, and address list, default, save, delete and
 * set-default. Each method builds a token-bearing parameter map, posts it through BaseNetwork to a
 * MemberApi endpoint, and passes a result plus the raw response model to
 * SessionManager.handleResponse. Reads fill a new model only when isExistError is false, so on an
 * error the listener gets an empty model rather than null. Writes return the server message
 * string.
 */
package app.mine.api;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.address.MineAddressListBean;
import com.briverex.tdweilaiapp.mine.http.model.address.MineAddressListModel;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityBannerBean;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityListModel;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineConvertRecordModel;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderDetailModel;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderPayModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.common.StringConcat;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineShopApi {

    // 兑换商品中心的轮播图
    public static void getCommodityBanner(INetworkHelper<MineCommodityBannerBean> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.shopBanner, params, model -> {
            MineCommodityBannerBean returnModel = new MineCommodityBannerBean();
            if (!model.isExistError) {
                // getObjectAll maps the whole response string into the banner bean; on an error
                // the bean stays empty.
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 商品兑换记录
    public static void getConvertRecords(int page, int size, INetworkHelper<MineConvertRecordModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // page and size are sent under the same pageNum and pageSize keys that the other paged
        // calls use, converted to text by StringConcat.concat.
        params.put("pageNum", StringConcat.concat(page));
        params.put("pageSize", StringConcat.concat(size));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.shopOrderList, params, model -> {
            MineConvertRecordModel returnModel = new MineConvertRecordModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 用户当前积分（totalScore）
    public static void getUserScore(INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.scoreByMember, params, model -> {
            // score defaults to an empty string, which is what the listener gets on an error or a
            // parse failure.
            String score = "";
            if (!model.isExistError) {
                try {
                    // Unlike the other reads, this parses jsonTitle, the full envelope, and takes
                    // totalScore from its data member. data is read as text and parsed again,
                    // which works whether the server sends it as a nested object or as a JSON
                    // string. A missing data field gives "", and parsing "" throws, so score stays
                    // empty.
                    JSONObject jsInfo = new JSONObject(model.jsonTitle);
                    JSONObject data = new JSONObject(jsInfo.optString("data"));
                    // optString converts a numeric totalScore to text, so 120 becomes "120", and
                    // gives "" when the field is absent.
                    score = data.optString("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(returnResult, score, model);
        });
    }

    // 兑换商品列表
    public static void getCommodityList(int pageNum, int pageSize, int commodityType, INetworkHelper<MineCommodityListModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("pageNum", StringConcat.concat(pageNum));
        params.put("pageSize", StringConcat.concat(pageSize));
        // commodityType is sent under the field key as text; for example, 2 becomes "2".
        params.put("field", StringConcat.concat(commodityType));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.goodsList, params, model -> {
            MineCommodityListModel returnModel = new MineCommodityListModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 订单详情
    public static void getOrderDetail(String orderId, INetworkHelper<MineOrderDetailModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // The order is identified by orgId-free key id, and the detail is mapped into
        // MineOrderDetailModel only on success.
        params.put("id", orderId);
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.shopOrderById, params, model -> {
            MineOrderDetailModel returnModel = new MineOrderDetailModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    /**
     * Deletes the address with the given id; the result is the server message.
     */
    public static void deleteAddress(String addressId, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("id", addressId);
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.memberAddrDelete, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 收货地址列表
    public static void getAddressList(int pageNum, int pageSize, INetworkHelper<MineAddressListModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("pageNum", StringConcat.concat(pageNum));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.memberAddrList, params, model -> {
            MineAddressListModel returnModel = new MineAddressListModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 当前默认收货地址
    public static void getDefaultAddress(INetworkHelper<MineAddressListBean> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.defaultAddr, params, model -> {
            MineAddressListBean returnModel = new MineAddressListBean();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 保存用户收货地址（无 addressBean 时新增，否则修改）
    public static void saveAddress(MineAddressListBean addressBean, String fullName, String phone, String province, String city, String region, String address, String areaCode, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // The parameter names differ from the server keys: fullName is sent as receiver, phone as
        // mobile, region as district and areaCode as cityCode.
        params.put("receiver", fullName);
        params.put("mobile", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", region);
        params.put("address", address);
        params.put("cityCode", areaCode);
        // An existing bean adds its id, converted with StringConcat.concat, so a bean with id 7
        // sends id "7" to memberAddrUpdate; with null, the same fields create a new address.
        if (addressBean != null) {
            params.put("id", StringConcat.concat(addressBean.getId()));
        }
        // The id entry and the endpoint choice test the same null condition, so an update request
        // always carries an id and an insert request never does.
        String url = addressBean == null ? MemberApi.memberAddrInsert : MemberApi.memberAddrUpdate;
        BaseNetwork.getInstance().networkRequestAsyn(url, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    /**
     * Marks the address with this id as the default, which getDefaultAddress then reads back from
     * its own endpoint.
     */
    public static void setDefaultAddress(String addressId, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("id", addressId);
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.defaultAddrUpdate, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 创建商品订单
    public static void createOrder(String goodsId, String buyCount, String addressId, String remarks, INetworkHelper<MineOrderPayModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("goodsId", goodsId);
        // buyCount is sent as given under goodsNum and is not checked here to be numeric.
        params.put("goodsNum", buyCount);
        params.put("addressId", addressId);
        params.put("remark", remarks);
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.shopOrderCreate, params, model -> {
            MineOrderPayModel returnModel = new MineOrderPayModel();
            if (!model.isExistError) {
                // On success the body is mapped into MineOrderPayModel; on error the empty model
                // is passed on.
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }
}
