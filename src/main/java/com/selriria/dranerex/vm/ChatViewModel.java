/*
 * Persists chat messages in local repositories and keeps the chat list, the unread badge and the
 * open conversation page current through LiveData. Incoming IM payloads and locally created sends
 * are each turned into a ChatMsg row plus a ChatInfo returned for immediate display; those saves
 * run on the calling thread, while state updates, deletes and reloads are queued on a two-thread
 * executor. Write paths end by calling refreshChatList, and deletes, mark-read and incoming saves
 * also call refreshUnreadCount; each refresh queues its own task that reads the current session
 * user's uid. The inCall flag links timeout and ring-record handling, so a timeout seen during a
 * call changes how later ring records are worded.
 */
package com.selriria.dranerex.vm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.im.IMClient;
import com.selriria.dranerex.im.topic.chat.ChatAckTopic;
import com.selriria.dranerex.im.payload.ChatGift;
import com.selriria.dranerex.im.payload.Notice;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.UserChat;
import com.selriria.dranerex.im.payload.UserGift;
import com.selriria.dranerex.im.payload.UserImg;
import com.selriria.dranerex.im.payload.UserRingRecord;
import com.selriria.dranerex.im.payload.UserText;
import com.selriria.dranerex.im.payload.VideoInvite;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatListInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.ChatListLiveData;
import com.selriria.dranerex.model.manager.UnreadCountLiveData;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.ChatInfoRepo;
import com.selriria.dranerex.repository.ChatMsgRepo;
import com.selriria.dranerex.repository.ChatUserRepo;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.holo.R;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Each instance owns its repositories, executor and page LiveData, while the chat list and unread
 * count are published through app-wide singletons that other screens can observe.
 */
public class ChatViewModel extends  ViewModel {

    //ChatUser 及 ChatMsg 的 repo
    private ChatUserRepo userRepo = new ChatUserRepo();

    private ChatMsgRepo msgRepo = new ChatMsgRepo();

    //消息列表详情 的 repo
    private ChatInfoRepo infoRepo = new ChatInfoRepo();



    //消息liveData
    private MutableLiveData<List<ChatInfo>> chatInfos = new MutableLiveData<>();

    //线程池 处理从数据库中的查询
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    // 通话进行中收到超时消息后置为 true
    private boolean inCall = false;

    // 定义更新主播状态的方法
    public void updateHostState(long currentUserId, String hostState, long uid) {
        // The repository write and the refresh run in one task, so the refreshed list already
        // reflects the new host state.
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                msgRepo.updateHostState(currentUserId,  hostState , uid);
               // 刷新聊天列表
                refreshChatList();
            });
        }
    }

    // 获取 uid 对应的最后 VideoInvite 消息的 videoInviteMsgId
    public List<String> getLastVideoInviteMsgIds(long uid) {
        // Does not use the executor; the query runs on whichever thread calls this method.
        return msgRepo.getLastVideoInvitegMsgId(uid);
    }

    // 定义更新对应 videoInviteMsgId 状态为 isAccept
    public void updateHostVideoInviteState(long uid,  int isAccept, String videoInviteMsgId) {
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                // 对应 videoInviteMsgId 状态为 isAccept
                msgRepo.updateHostVideoInviteState(uid ,isAccept ,videoInviteMsgId );
                refreshChatList();
            });
        }
    }



    //更新聊天对话里的 isAccept 状态
    public void updateisAccept( long userId, String accept, long uid) {
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                msgRepo.updateisAccept(userId,accept, uid);
                refreshChatList();
            });
        }
    }

    //清除 聊天对话
    public void deleteAllMessages( long uid) {
        // Both refreshes are queued only after the delete has finished, so they read the
        // conversation without its messages.
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                //删除
                msgRepo.deleteAll(uid);
                //刷新
                refreshUnreadCount();
                refreshChatList();
            });
        }
    }

    //标记本地聊天信息 已读
    public void markChatRead(long uid) {
        // After the read flag is written, both refreshes are queued so the badge and the list read
        // the new value.
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                //将该聊天信息 设置为 已读
                msgRepo.updateRead(uid, true);
                //刷新未读数量与本地消息列表
                refreshUnreadCount();
                refreshChatList();
            });
        }
    }

    // 更新videoInviteMsgId消息的VideoInviteState状态
    public void updateVideoInviteState(String videoInviteMsgId, String acceptState,long userid){
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                msgRepo.updateVideoInviteState(videoInviteMsgId,acceptState,userid);
                refreshChatList();
            });
        }
    }

    //刷新未读记录，改变消息图标上未读数量
    public void refreshUnreadCount() {
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                // The session user is read when the task runs, not when it is submitted, so a task
                // still queued after a user switch counts the new user's messages.
                long uid = UserSession.getInstance().getUser().getUid();
                int unreadCount = infoRepo.loadUnreadCount(uid);
                UnreadCountLiveData.getInstance().postCount(unreadCount);
            });
        }
    }

    //更新消息发送状态
    public void updateMsgState(long userId, int status) {
        if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
            executor.submit(() -> {
                // Only the message state changes; neither the list nor the badge is refreshed
                // here, so observers see the new state on the next refresh triggered elsewhere.
                msgRepo.updateState( userId, status);
            });
        }
    }


    // 保存本地视频状态消息到本地数据库中
    public ChatInfo saveVideoStateMessage(ChatUser user, String listText, String chatText, ChatMsg.State state, String messageType) {
        // The peer is stored before the message, and the repository writes here run directly on
        // the calling thread rather than through the executor.
        userRepo.save(user);
        User loginUser = UserSession.getInstance().getUser();

        ChatMsg chatMsg = new ChatMsg();

        //聊天用户id
        chatMsg.setUid(user.getId());
        //聊天类型-保存：视频消息
        chatMsg.setPayloadType(PayloadType.VIDEO_STATE);
        //消息拥有者-保存：当前记录所有者UID
        chatMsg.setOwnerUid(loginUser.getUid());
        //视频状态

        chatMsg.setVideo_status(messageType);
        //消息文本内容:聊天消息
        chatMsg.setText(chatText);

        //消息列表文本内容
        chatMsg.setTextInList(listText);
        //是否已读-本地信息默认为已读
        chatMsg.setRead(true);
        //是否我的消息
        chatMsg.setMe(true);
        //消息保存时间
        chatMsg.setTime(System.currentTimeMillis());
        //消息发布状态
        chatMsg.setState(state.ordinal());

        // The row id returned by the repository becomes the ChatInfo id, so the returned item
        // carries the same id as the stored row.
        long id = msgRepo.save(chatMsg);

        //创建本地聊天信息
        ChatInfo info = new ChatInfo();

        info.setId(id);

        info.setUid(user.getId());
        // Name and avatar come from the logged-in user because this is the user's own message;
        // incoming saves use the peer's name and avatar instead.
        info.setName(loginUser.getName());
        info.setAvatar(loginUser.getAvatar());
        //聊天信息类型
        info.setPayloadType(PayloadType.VIDEO_STATE);
        info.setText(chatMsg.getText());
        info.setTextInList(chatMsg.getTextInList());
        // 聊天信息时间戳
        info.setTime(chatMsg.getTime());
        // 当前聊天信息是否为当前用户所发送

        info.setMe(true);

        //信息发布状态
        info.setState(state.ordinal());

        info.setVideoStatus(messageType);

        //更新chat界面消息列表的显示
        refreshChatList();

        // The list refresh above only queues work, so the caller can show this item before the
        // refreshed list is posted.
        return info;
    }


    //保存接收到的聊天、礼物及通话状态消息到本地数据库中
    public ChatInfo saveIncomingCallMessage(PayloadWrapper payloadWrapper , boolean hasRead, ChatUser user, Context context) {
        // A null wrapper stores nothing, not even the peer user, and triggers no refresh.
        if (payloadWrapper == null) {
            return null;
        }

        userRepo.save(user);
        User loginUser = UserSession.getInstance().getUser();

        ChatMsg chatMsg = new ChatMsg();

        chatMsg.setUid(user.getId());
        chatMsg.setOwnerUid(loginUser.getUid());

        chatMsg.setTime(payloadWrapper.getTime());
        chatMsg.setRead(hasRead);
        chatMsg.setMe(false);

        // 本地消息详情 自主赋值
        ChatInfo info = new ChatInfo();
        info.setUid(user.getId());
        info.setName(user.getName());
        info.setAvatar(user.getAvatar());
        info.setTime(payloadWrapper.getTime());
        String textInList;
        String text;
        // Each branch fills in payload type, text and list text; unlisted types, and a timeout
        // during a call, leave them unset, but the message is still saved below.
        switch (payloadWrapper.getPayloadType()) {
            case USER_CHAT:
                //聊天消息，按文本消息保存
                UserChat userChat = (UserChat) payloadWrapper.getPayload();
                // Chat payloads are stored under USER_TEXT rather than USER_CHAT, so later reads
                // by type treat them as text messages.
                chatMsg.setPayloadType(PayloadType.USER_TEXT);
                chatMsg.setText(userChat.getText());
                chatMsg.setTextInList(userChat.getText());
                info.setPayloadType(PayloadType.USER_TEXT);
                break;
            case USER_GIFT:
                //礼物消息：内容为礼物图标
                chatMsg.setText(((UserGift) payloadWrapper.getPayload()).getIcon());
                chatMsg.setTextInList(context.getResources().getString(R.string.chat_tag_gift));
                chatMsg.setPayloadType(PayloadType.USER_GIFT);
                info.setPayloadType(PayloadType.USER_GIFT);
                break;
            case USER_RING_RECORD:
                //通话中已收到超时消息时，一律按通话结束处理
                if (inCall){
                    UserRingRecord userRingRecord = (UserRingRecord) payloadWrapper.getPayload();
                    // 设置聊天信息视频验证类状态
                    chatMsg.setPayloadType(PayloadType.VIDEO_STATE);
                    info.setPayloadType(PayloadType.VIDEO_STATE);
                    // 结束通话
                    text = context.getResources().getString(R.string.video_ended)
                            + " " + TimeUtils.formatDuration(userRingRecord.getDuration());
                    chatMsg.setText(text);
                    //更改视频验证消息类型
                    chatMsg.setVideo_status("USER_RING_RECORD");
                    info.setVideoStatus("USER_RING_RECORD");
                    // 设置当前聊天对话列表文本内容
                    textInList = context.getResources().getString(R.string.video_state_tag);
                    chatMsg.setTextInList(textInList);

                }else {
                    //时长为0视为未接通，否则为通话结束
                    UserRingRecord userRingRecord = (UserRingRecord) payloadWrapper.getPayload();

                    // 设置聊天信息视频验证类状态
                    chatMsg.setPayloadType(PayloadType.VIDEO_STATE);
                    info.setPayloadType(PayloadType.VIDEO_STATE);
                    // 设置当前聊天详情内容
                    if (userRingRecord.getDuration()==0){
                        text=context.getResources().getString(R.string.video_no_connent);
                        chatMsg.setText(text);
                        //更改视频验证消息类型

                        chatMsg.setVideo_status("USER_RING_CANCEL");
                        info.setVideoStatus("USER_RING_CANCEL");


                    }else {
                        text = context.getResources().getString(R.string.video_ended)
                                + " " + TimeUtils.formatDuration(userRingRecord.getDuration());
                        chatMsg.setText(text);
                        //更改视频验证消息类型

                        chatMsg.setVideo_status("USER_RING_RECORD");
                        info.setVideoStatus("USER_RING_RECORD");

                    }
                    // 设置当前聊天对话列表文本内容
                    textInList = context.getResources().getString(R.string.video_state_tag);
                    chatMsg.setTextInList(textInList);

                }

                break;
            case USER_RING_REJECT:
                // 设置聊天信息视频验证类状态
                chatMsg.setPayloadType(PayloadType.VIDEO_STATE);
                info.setPayloadType(PayloadType.VIDEO_STATE);
                // 设置当前聊天详情内容
                text = context.getResources().getString(R.string.video_reject);
                chatMsg.setText(text);
                // 设置当前聊天对话列表文本内容
                textInList = context.getResources().getString(R.string.video_state_tag);
                chatMsg.setTextInList(textInList);
                //设置视频验证消息类型

                chatMsg.setVideo_status("USER_RING_REJECT");
                info.setVideoStatus("USER_RING_REJECT");

                break;
            case USER_RING_CANCEL:
                // 设置聊天信息视频验证类状态
                chatMsg.setPayloadType(PayloadType.VIDEO_STATE);
                info.setPayloadType(PayloadType.VIDEO_STATE);
                // 设置当前聊天详情内容
                text = context.getResources().getString(R.string.video_no_connent);
                chatMsg.setText(text);
                // 设置当前聊天对话列表文本内容
                textInList = context.getResources().getString(R.string.video_state_tag);
                chatMsg.setTextInList(textInList);
                //设置视频验证消息类型

                chatMsg.setVideo_status("USER_RING_CANCEL");
                info.setVideoStatus("USER_RING_CANCEL");

                break;
            case USER_RING_TIMEOUT:
                //通话进行中时仅记录标志，不设置消息内容
                if (CallActivity.callInProgress){
                    inCall = true;

                }else {
                    // 设置聊天信息视频验证类状态
                    chatMsg.setPayloadType(PayloadType.VIDEO_STATE);
                    info.setPayloadType(PayloadType.VIDEO_STATE);
                    // 设置当前聊天详情内容
                    text = context.getResources().getString(R.string.video_no_connent);
                    chatMsg.setText(text);
                    // 设置当前聊天对话列表文本内容
                    textInList = context.getResources().getString(R.string.video_state_tag);
                    chatMsg.setTextInList(textInList);
                    //设置视频验证消息类型

                    chatMsg.setVideo_status("USER_RING_TIMEOUT");
                    info.setVideoStatus("USER_RING_TIMEOUT");

                }

                break;
            default:
                break;

        }

        // All branches lead to this one save, which also stores rows whose case set nothing.
        long id = msgRepo.save(chatMsg);

        // 回填消息详情
        info.setId(id);
        info.setText(chatMsg.getText());
        info.setTextInList(chatMsg.getTextInList());
        // No branch in this method sets an anchor avatar on chatMsg, so this copies its initial
        // value.
        info.setAnchorAvatar(chatMsg.getAnchorAvatar());
        info.setMe(false);

        //聊天消息 列表刷新 及 未见消息 刷新
        refreshChatList();
        // Both refreshes only queue tasks, so the returned info is complete before they run.
        refreshUnreadCount();

        return info;
    }

    //获得 消息列表LiveData
    public MutableLiveData<List<ChatInfo>> getChatInfos() {
        // loadChatInfoPage posts each loaded page into this holder, replacing the previous value.
        return chatInfos;
    }

    //保存未发送的本地信息
    public ChatInfo saveLocalMessage(PayloadType payloadType, ChatUser user, String listText, String text, ChatMsg.State state) {
        // Unlike saveVideoStateMessage, this saves the message before the peer user is stored.
        User loginUser = UserSession.getInstance().getUser();

        ChatMsg chatMsg = new ChatMsg();

        //聊天用户id
        chatMsg.setUid(user.getId());
        //聊天类型
        chatMsg.setPayloadType(payloadType);
        //消息拥有者 - 当前记录所有者UID
        chatMsg.setOwnerUid(loginUser.getUid());

        //消息文本内容
        chatMsg.setText(text);

        //消息列表文本内容
        chatMsg.setTextInList(listText);
        //是否已读-本地信息默认为已读
        chatMsg.setRead(true);
        //是否我的消息
        chatMsg.setMe(true);
        //消息保存时间
        chatMsg.setTime(System.currentTimeMillis());
        //消息发布状态
        chatMsg.setState(state.ordinal());

        //视频消息请求：为videoInvite消息分配随机video消息ID
        ChatInfo info = new ChatInfo();
        // Call requests get a random numeric invite id and start in the loading state.
        if (payloadType == PayloadType.USER_CALL_FOR){
            Random random = new Random();
            int minimumValue = 100;
            // nextInt gives 0..999999, so the result lies in 100..1000000; for example 999950 %
            // 999901 is 49, plus 100 gives 149, while 5000 passes the modulo unchanged and gives
            // 5100.
            int randomNumber = (random.nextInt(1000000) % (999901)) + minimumValue;
            chatMsg.setVideoInviteState("loading");
            chatMsg.setVideoInviteMsgId(String.valueOf(randomNumber));

            // The same id is copied to the returned item, so it and the stored row share the
            // invite id that the invite-state updates look up.
            info.setVideoInviteMsgId(String.valueOf(randomNumber));

        }

        long id = msgRepo.save(chatMsg);


        info.setId(id);
        // 用户详情保存到本地数据库
        userRepo.save(user);
        info.setUid(user.getId());
        info.setName(loginUser.getName());
        info.setAvatar(loginUser.getAvatar());
        //聊天信息类型
        info.setPayloadType(payloadType);
        info.setText(chatMsg.getText());
        info.setTextInList(chatMsg.getTextInList());
        // 聊天信息时间戳
        info.setTime(chatMsg.getTime());
        // 当前聊天信息是否为当前用户所发送

        info.setMe(true);

        //信息发布状态
        info.setState(state.ordinal());

        //更新chat界面消息列表的显示
        refreshChatList();

        return info;

    }


    public void logChatTableSizes(){
        // Delegates to the repository's table-size logging on the caller's thread.
        infoRepo.logTableSizes();
    }

    //从数据库分页加载与 userId 的聊天记录
    public void loadChatInfoPage(long userId, long bottomId ,int pageIndex, int pageSize
                                  ){
        // The try covers only submitting the task; an exception thrown inside the task is held in
        // the discarded Future and never printed.
        try {
            if (((ThreadPoolExecutor) executor).getActiveCount() <= 2) {
                executor.submit(() -> {
                    // bottomId, pageIndex and pageSize go straight to the repository, which
                    // defines their meaning.
                    List<ChatInfo> orderedMsgList = infoRepo.loadChatInfos(userId,bottomId,pageIndex, pageSize);

                    // postValue replaces the whole list, so observers get only the latest page,
                    // not pages accumulated across calls.
                    chatInfos.postValue(orderedMsgList);
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //刷新聊天界面消息列表，更新至数据库最新数据
    public void refreshChatList() {
        // 获取当前线程池中的活动线程数
        int activeThreadCount = ((ThreadPoolExecutor) executor).getActiveCount();
        LogUtils.e("线程池", "fetchAllChatListInfos-------" + "当前线程数量:" + activeThreadCount);
        if (activeThreadCount <= 2) {
            executor.submit(() -> {
                // Locks the shared ChatListLiveData singleton so the two pool threads never
                // interleave load, reorder and post; the list posted last is therefore always the
                // one loaded last.
                synchronized (ChatListLiveData.getInstance()) {
                long uid = UserSession.getInstance().getUser().getUid();
                // Only logs the table sizes.
                infoRepo.logTableSizes();
                LogUtils.e("消息", "从数据库中获取消息刷新---当前用户ID:" + uid);
                // 加载所有聊天列表信息
                List<ChatListInfo> list = infoRepo.loadAllChatListInfos(uid);

                // uid 为 10000 的会话置顶
                ChatListInfo official = null;
                // Stops at the first entry whose uid equals ChatUser.OFFICER_UID; a second such
                // entry would keep its place.
                for (ChatListInfo chatListInfo : list) {
                    if (chatListInfo.getUid() == ChatUser.OFFICER_UID) {
                        official = chatListInfo;
                        break;
                    }
                }
                // Example: [A, B, official] becomes [official, A, B]; with no official entry the
                // repository's order is kept.
                if (official != null) {
                    list.remove(official);
                    list.add(0, official);
                }

                //更新自己的用户Id
                if (CheckUtils.isNotEmpty(list)) {
                    // Only the first entry receives the owner uid; an empty list is posted
                    // unchanged.
                    list.get(0).setOwner_uid(uid);
                    LogUtils.e("消息", "从数据库中获取消息刷新");
                }
                ChatListLiveData.getInstance().postChatList(list);
                }
            });
        }
    }

    //保存收到的消息到本地数据库，并刷新聊天列表与未读数量
    public ChatInfo saveIncomingPayload(PayloadWrapper payloadWrapper, boolean hasRead) {
        // Returns before sending a receipt or saving anything.
        if (payloadWrapper == null) return null;

        //发送消息回执
        sendReadReceipt(payloadWrapper);

        // The peer comes from the wrapper itself, whereas saveIncomingCallMessage receives it as
        // an argument.
        ChatUser user = payloadWrapper.getUser();

        // 1.用户详情保存到本地数据库
        userRepo.save(user);

        User loginUser = UserSession.getInstance().getUser();

        // 2.生成ChatMsg
        ChatMsg chatMsg = new ChatMsg();

        //聊天用户id
        chatMsg.setUid(user.getId());
        //消息拥有者-当前登录用户UID
        chatMsg.setOwnerUid(loginUser.getUid());

        //消息类型
        chatMsg.setPayloadType(payloadWrapper.getPayloadType());


        // 聊天消息时间戳
        chatMsg.setTime(payloadWrapper.getTime());


        // 是否已读
        chatMsg.setRead(hasRead);

        // 本地消息详情 自主赋值
        ChatInfo info = new ChatInfo();
        //聊天用户id
        info.setUid(user.getId());
        //聊天用户名称
        info.setName(user.getName());
        //聊天用户头像
        info.setAvatar(user.getAvatar());

        //聊天信息类型
        info.setPayloadType(payloadWrapper.getPayloadType());
        // 聊天信息时间戳
        info.setTime(payloadWrapper.getTime());


        // 按 PayloadType 的序号分支
        int ordinal = payloadWrapper.getPayloadType().ordinal();
        // Branches on the enum's ordinal, so reordering or inserting PayloadType constants changes
        // which branch each type reaches; types with no case are saved with empty text.
        switch (ordinal) {
            // Case 4 casts to UserText; any other payload class here throws ClassCastException.
            case 4:
                //文本消息
                UserText userText = (UserText) payloadWrapper.getPayload();
                //设置当前聊天详情内容
                chatMsg.setText(userText.getText());
                //设置当前聊天对话列表文本内容
                chatMsg.setTextInList(userText.getText());
                break;
            // Case 0 copies the notice's image URL and link onto both the stored message and the
            // returned info, where the link goes to setMangoUrl.
            case 0:
                //系统通知消息
                Notice notice = (Notice) payloadWrapper.getPayload();
                chatMsg.setImgUrl(notice.getImgUrl());
                chatMsg.setDranerexUrl(notice.getDranerexUrl());
                chatMsg.setText(notice.getText());

                chatMsg.setTextInList(notice.getText());
                info.setImgUrl(notice.getImgUrl());
                info.setMangoUrl(notice.getDranerexUrl());
                break;
            case 5:
                //图片消息
                UserImg userImg = (UserImg) payloadWrapper.getPayload();

                //设置当前聊天详情内容
                chatMsg.setText(userImg.getUrl());
                //设置当前聊天对话列表文本内容
                chatMsg.setTextInList(userImg.getTextInList());
                break;
            // Case 8 stores the whole gift object as JSON, so all of its fields are kept in the
            // single text value.
            case 8:
                //礼物消息
                ChatGift giftChat = (ChatGift) payloadWrapper.getPayload();
                //设置当前聊天详情内容
                chatMsg.setText(JsonUtils.toJson(giftChat));
                //设置当前聊天对话列表文本内容
                chatMsg.setTextInList(giftChat.getTextInList());
                break;

            // Case 21 stores the record id as text and starts the invite with an empty host state
            // and isAccept "0", the values that updateHostState and updateisAccept later replace.
            case 21:
                //视频邀约请求
                VideoInvite videoInvite = (VideoInvite) payloadWrapper.getPayload();

                //设置当前聊天详情内容
                chatMsg.setText(videoInvite.getRecordId());
                //设置用户头像
                chatMsg.setAnchorAvatar(user.getAvatar());
                //设置当前聊天对话列表文本内容
                chatMsg.setTextInList(videoInvite.getTextInList());

                //设置主播处理状态状态为 默认待处理
                chatMsg.setHostState("");
                chatMsg.setIsAccept("0");

                break;

            default:
                break;
        }


        long id = msgRepo.save(chatMsg);

        // 回填消息详情
        info.setId(id);
        info.setText(chatMsg.getText());
        info.setTextInList(chatMsg.getTextInList());
        // Only case 21 sets an anchor avatar; for the other cases this copies the message's
        // initial value.
        info.setAnchorAvatar(chatMsg.getAnchorAvatar());

        //聊天消息 列表刷新 及 未见消息 刷新
        refreshChatList();
        refreshUnreadCount();

        return info;
    }

    /**
     * 发送收到消息的回执
     */
    private void sendReadReceipt(PayloadWrapper payload) {
        // 基本信息
        User loginUser = UserSession.getInstance().getUser();
        // The topic is keyed by the logged-in user's uid, and only the message id is published as
        // the payload.
        long ackUid = loginUser.getUid();

        //消息ID
        String pMsgId = String.valueOf(payload.getMsgId());

        //发送回执消息
        IMClient.publish(new ChatAckTopic(ackUid), pMsgId);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets running and queued tasks finish, but any later submit throws
        // RejectedExecutionException.
        executor.shutdown();
        // postValue delivers null to observers that are still attached.
        chatInfos.postValue(null);
    }

}
