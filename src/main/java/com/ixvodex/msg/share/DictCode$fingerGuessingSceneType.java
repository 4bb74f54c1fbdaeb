package com.ixvodex.msg.share;
