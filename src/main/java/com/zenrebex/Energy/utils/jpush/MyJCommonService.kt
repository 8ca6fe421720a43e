package com.zenrebex.Energy.utils.jpush

import cn.jpush.android.service.JCommonService

/***推送*/
class MyJCommonService : JCommonService()
