package com.mibelix.missyou.constant;

import android.os.Environment;

/**
 * 存储路径常量
 */
public interface SPConstant {
    // 拍照保存目录，以 "/" 结尾，文件名直接拼在后面
    String PHOTO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/missyou/photo/";
}
