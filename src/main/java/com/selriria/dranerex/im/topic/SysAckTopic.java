package com.selriria.dranerex.im.topic;

/**
 *  usage:
 *  sys/${ackId}/ack/${ackId}
 *
 *  top-level topic of 'sys'
 */
public class SysAckTopic extends BaseTopic{
    
    /**
     * Used twice in the path. ackId 7 gives "dranerex/sys/7/ack/7".
     */
    private long ackId;

    public SysAckTopic(long ackId) {
        this.ackId = ackId;
    }
    
    @Override
    protected String getPath() {
        return ackId + "/ack/" + ackId;
    }

    @Override
    protected String getCategory() {
        return "sys";
    }
    
   
}
