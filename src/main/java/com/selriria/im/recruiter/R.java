package com.selriria.im.recruiter;

public final class R {

    private R() {
    }
}
