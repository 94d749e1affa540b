/*
 * Keeps the signed-in user's ring records: repository reads and writes run on a fixed pool of two
 * threads, and results reach observers through two LiveData fields. saveRingRecord takes an IM
 * payload, acknowledges its message, stores the other party and a RingRecord, then calls
 * loadLatestRecordInfo so latestRecordInfo observers see the new entry. Every task reads the uid
 * from UserSession, so a user must be in the session when tasks run.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.im.IMClient;
import com.selriria.dranerex.im.topic.chat.ChatAckTopic;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.UserRingRecord;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.RingRecord;
import com.selriria.dranerex.model.RingRecordInfo;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.ChatUserRepo;
import com.selriria.dranerex.repository.RingRecordInfoRepo;
import com.selriria.dranerex.repository.RingRecordRepo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class RingRecordViewModel extends ViewModel {
    private ChatUserRepo chatUserRepo;
    private RingRecordRepo ringRecordRepo;
    private RingRecordInfoRepo ringRecordInfoRepo;
    private MutableLiveData<RingRecordInfo> latestRecordInfo;
    private MutableLiveData<List<RingRecordInfo>> recordInfos;
    /**
     * Executors.newFixedThreadPool returns a ThreadPoolExecutor, which the casts in the load and
     * save methods depend on; onCleared shuts it down.
     */
    private ExecutorService executor;

    public RingRecordViewModel() {
        super();
        chatUserRepo = new ChatUserRepo();
        ringRecordRepo = new RingRecordRepo();
        ringRecordInfoRepo = new RingRecordInfoRepo();
        latestRecordInfo = new MutableLiveData<>();
        recordInfos = new MutableLiveData<>();
        executor = Executors.newFixedThreadPool(2);

    }

    /**
     * 加载最新记录
     */
    public void loadLatestRecordInfo() {
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
        if (threadPoolExecutor.getActiveCount() <= 2) {
            executor.submit(() -> {
                long uid = UserSession.getInstance().getUser().getUid();
                RingRecordInfo recordInfo = ringRecordInfoRepo.loadLatestRingRecordInfo(uid);
                // postValue is required because this runs on a pool thread, not the main thread.
                latestRecordInfo.postValue(recordInfo);
            });
        }
    }

    public MutableLiveData<RingRecordInfo> getLatestRecordInfo() {
        return latestRecordInfo;
    }

    public MutableLiveData<List<RingRecordInfo>> getRecordInfos() {
        return recordInfos;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        executor.shutdown();
        // Observers still attached receive null once the main thread applies these posts.
        latestRecordInfo.postValue(null);
        recordInfos.postValue(null);
    }

    /**
     * 加载记录
     */
    public void loadRecordInfos(int start, int size) {
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
        if (threadPoolExecutor.getActiveCount() <= 2) {
            executor.submit(() -> {
                long uid = UserSession.getInstance().getUser().getUid();
                List<RingRecordInfo> ringRecordInfos =
                        ringRecordInfoRepo.loadRingRecordInfos(uid, start, size);
                recordInfos.postValue(ringRecordInfos);
            });
        }
    }

    /**
     * 保存记录
     */
    public void saveRingRecord(PayloadWrapper<UserRingRecord> recordPayloadWrapper) {
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
        if (threadPoolExecutor.getActiveCount() <= 2) {

            // The receipt is published before anything is saved, so it has already been sent if a
            // later step on this thread fails.
            executor.submit(() -> {
                // 1. 发送送达回执
                sendReadReceipt(recordPayloadWrapper.getMsgId());
                // 2. 保存记录
                UserRingRecord userRingRecord = recordPayloadWrapper.getPayload();
                ChatUser dialUser = userRingRecord.getDialUser();
                ChatUser idialUser = userRingRecord.getIdialUser();
                long uid = UserSession.getInstance().getUser().getUid();
                long recordUid;
                // The record is owned by the local user and points at the other party: if uid 7
                // dialed uid 9, dialUser is 7, so recordUid becomes 9 and idialUser is saved; if 9
                // dialed 7, recordUid is again 9 and dialUser is saved.
                if (dialUser.getId() == uid) {
                    recordUid = idialUser.getId();
                    chatUserRepo.save(idialUser);
                } else {
                    recordUid = dialUser.getId();
                    chatUserRepo.save(dialUser);
                }
                RingRecord ringRecord = new RingRecord();
                ringRecord.setUid(recordUid);
                ringRecord.setOwnerUid(uid);
                ringRecord.setCallId(userRingRecord.getCallId());
                ringRecord.setJewel(userRingRecord.getJewel());
                ringRecord.setScore(userRingRecord.getScore());
                ringRecord.setDuration(userRingRecord.getDuration());
                // The time comes from the IM wrapper, not the payload; the remaining fields are
                // copied from the payload unchanged.
                ringRecord.setTime(recordPayloadWrapper.getTime());
                // 3.新增
                ringRecordRepo.save(ringRecord);

                // 4. 更新最新纪录
                loadLatestRecordInfo();
            });
        }
    }

    /**
     * Publishes the message id as its decimal string on the ChatAckTopic built for the local uid.
     */
    private void sendReadReceipt(long msgId) {
        long uid = UserSession.getInstance().getUser().getUid();
        // 发送送达回执
        IMClient.publish(new ChatAckTopic(uid), String.valueOf(msgId));
    }
}
