/*
 * Turns the JSON text of an InstantMessage into typed objects. A message carries an "action"
 * naming an ImChannel and a nested "data" object whose "type" names a PayloadType. fromMessage
 * hands the text to fromData, which reads both fields and lets fromTypedData pick the Gson target
 * type from the type and channel together. getClientId and parseReceipt read the same envelope on
 * their own. The public methods catch parse errors, print them and return null instead of
 * throwing.
 */
package com.selriria.dranerex.im.codec;

import android.text.TextUtils;

import com.selriria.dranerex.im.payload.AskForGift;
import com.selriria.dranerex.im.payload.CallSimulateMsg;
import com.selriria.dranerex.im.payload.CallText;
import com.selriria.dranerex.im.payload.CallValue;
import com.selriria.dranerex.im.payload.ChatGift;
import com.selriria.dranerex.im.payload.Notice;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.Receipt;
import com.selriria.dranerex.im.payload.UserAction;
import com.selriria.dranerex.im.payload.UserAudio;
import com.selriria.dranerex.im.payload.UserChat;
import com.selriria.dranerex.im.payload.UserGift;
import com.selriria.dranerex.im.payload.UserImg;
import com.selriria.dranerex.im.payload.UserRing;
import com.selriria.dranerex.im.payload.UserRingOffLine;
import com.selriria.dranerex.im.payload.UserRingRecord;
import com.selriria.dranerex.im.payload.UserText;
import com.selriria.dranerex.im.payload.UserVideo;
import com.selriria.dranerex.im.payload.VideoInvite;
import com.selriria.dranerex.im.payload.VideoInviteState;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.im.api.events.biz.InstantMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 该类是解析返回json格式的信息
 */
public class ImPayloadParser {

    /**
     * One shared Gson instance serves every parse; Gson instances can be reused across calls and
     * threads.
     */
    private static Gson gson = new Gson();

    public static PayloadWrapper fromMessage(InstantMessage message) {
        if (message == null) return null;
        String data = message.getData();
        // The raw text is logged before the empty check, so a null data shows up as "data:null".
        LogUtils.d("直播IM","data:"+data);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return fromData(data);
    }

    /**
     * Reads only the top-level "clientId", not the nested "data" object. optString gives an empty
     * string when the key is absent, so null comes back only for a null message, empty data or
     * unparsable JSON.
     */
    public static String getClientId(InstantMessage message){
        String clientId = null;
        if(message == null)return clientId;
        String data = message.getData();
        if(TextUtils.isEmpty(data))return clientId;
        try{
            JSONObject jsonObject = new JSONObject(data);
            clientId = jsonObject.optString("clientId");
        }catch (Exception e){
            e.printStackTrace();
        }
        return clientId;
    }

    //只有单聊消息回执
    public static Receipt parseReceipt(InstantMessage message) {
        if (message == null) return null;
        String data = message.getData();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try{
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString("action");
            // Only an envelope whose action is exactly "CHAT" is read as a receipt; "MODULE" or a
            // missing action falls through to null.
            if(ImChannel.CHAT.name().equals(action)){
                // getJSONObject throws when "data" is missing or is not an object, and the catch
                // below turns that into null. The object is re-serialised so Gson can map it onto
                // Receipt.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                Receipt receipt = gson.fromJson(dataObject.toString(),Receipt.class);
                // A Receipt with clientMsgId 0 and a null type is treated as no receipt at all;
                // either field being set is enough to keep it.
                if(receipt.getClientMsgId() == 0 && receipt.getType() == null){
                    receipt = null;
                }
                return receipt;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works in two steps: the outer text gives "action" and "data", and the data text is then read
     * again for its "type". For example, {"action":"CHAT","data":{"type":"USER_GIFT"}} resolves to
     * channel CHAT and type USER_GIFT, which fromTypedData maps to ChatGift.
     */
    public static PayloadWrapper fromData(String data) {
        String action;
        try {
            action = JsonUtils.getString(data,"action");
            if(TextUtils.isEmpty(action)) return null;
            // valueOf is case-sensitive and throws for any name other than MODULE or CHAT. The
            // catch turns that into null, as it does for an unknown or missing type below.
            ImChannel channelType = ImChannel.valueOf(action);
            String json = JsonUtils.getString(data,"data");
            PayloadType payloadType = PayloadType.valueOf(JsonUtils.getString(json,"type"));
            LogUtils.d("直播IM","payloadType:"+payloadType);
            // The whole inner data text is passed on, so each PayloadWrapper type must mirror that
            // inner object.
            return fromTypedData(json, payloadType,channelType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * @param data 真正解析的json数据
     * @param payloadType 根据此字段来判断使用哪个实体
     * @param channelType 根据此字段来拆分常规逻辑的不同
     */
    private static PayloadWrapper fromTypedData(String data, PayloadType payloadType,ImChannel channelType) {
        // Stays null for any type, or type and channel pair, that has no mapping, and the method
        // then returns null without parsing.
        Type type = null;
        switch (payloadType) {
            case NOTICE:
                type = new TypeToken<PayloadWrapper<Notice>>() {}.getType();
                break;
            case USER_TEXT:
                type = new TypeToken<PayloadWrapper<UserText>>() {}.getType();
                break;
            case USER_IMG:
                type = new TypeToken<PayloadWrapper<UserImg>>() {}.getType();
                break;
            case USER_AUDIO:
                type = new TypeToken<PayloadWrapper<UserAudio>>() {}.getType();
                break;
            case USER_VIDEO:
                type = new TypeToken<PayloadWrapper<UserVideo>>() {}.getType();
                break;
            case USER_GIFT:
                // The same USER_GIFT type decodes to UserGift on MODULE and to ChatGift on CHAT.
                // This is why the channel has to be known before this switch.
                if(ImChannel.MODULE == channelType){
                    type = new TypeToken<PayloadWrapper<UserGift>>() {}.getType();
                }else{
                    type = new TypeToken<PayloadWrapper<ChatGift>>() {}.getType();
                }
                break;
            case USER_CHAT:
                type = new TypeToken<PayloadWrapper<UserChat>>() {}.getType();
                break;
            // All six ring types listed here decode to the same UserRing payload.
            case USER_RING:
            case USER_RING_TO:
            case USER_RING_ACCEPT:
            case USER_RING_REJECT:
            case USER_RING_CANCEL:
            case USER_RING_TIMEOUT:
                type = new TypeToken<PayloadWrapper<UserRing>>() {}.getType();
                break;
            case USER_RING_RECORD:
                type = new TypeToken<PayloadWrapper<UserRingRecord>>() {}.getType();
                break;
            case USER_RING_OFF_LINE:
                type = new TypeToken<PayloadWrapper<UserRingOffLine>>() {}.getType();
                break;
            case USER_ACTION:
                type = new TypeToken<PayloadWrapper<UserAction>>() {}.getType();
                break;
            // CALL_OFF and CALL_VAL share the CallValue payload.
            case CALL_OFF:
            case CALL_VAL:
                type = new TypeToken<PayloadWrapper<CallValue>>() {}.getType();
                break;
            case CALL_TEXT:
                type = new TypeToken<PayloadWrapper<CallText>>() {}.getType();
                break;
            case USER_ASK:
                // USER_ASK is decoded only on MODULE; on CHAT the type stays null and the result
                // is null.
                if(ImChannel.MODULE == channelType){
                    type = new TypeToken<PayloadWrapper<AskForGift>>() {}.getType();
                }
                break;
            case DELIVER:
                // DELIVER is decoded only on CHAT, with a plain String payload.
                if(ImChannel.CHAT == channelType){
                    type = new TypeToken<PayloadWrapper<String>>() {}.getType();
                }
                break;
            case USER_CALL_FOR:
                // USER_CALL_FOR is decoded only on CHAT; on MODULE the result is null.
                if(ImChannel.CHAT == channelType){
                    type = new TypeToken<PayloadWrapper<VideoInvite>>() {}.getType();
                }
                break;
            case USER_CALL_FOR_ACCEPT:
                type = new TypeToken<PayloadWrapper<VideoInviteState>>() {}.getType();
                break;
            case USER_CALL_SIMULATE:
                type = new TypeToken<PayloadWrapper<CallSimulateMsg>>() {}.getType();
                break;
        }
        // Gson errors here are not caught locally; they reach the catch in fromData.
        return type != null ? gson.fromJson(data, type) : null;
    }

}
