/*
 * Builds paths for new video files in the FileUtil2 app folder, naming each file VID_ plus a
 * timestamp and .mp4.
 */
package com.jalnetra.michat.video;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoPathUtil {

    /**
     * 获取视频文件的目录
     * @return 以分隔符结尾的目录路径
     */
    public static String getVideoDir(){
        return FileUtil2.getAppFolderPath() + File.separator;
    }

    /**
     * 获取视频文件路径
     * @return 以当前时间命名的 mp4 文件路径
     */
    public static String createVideoFilePath() {
        String vidFileDir = getVideoDir();

        // The pattern has second resolution, so two calls within one second return the same path.
        String chatTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        return vidFileDir + "VID_"+chatTime+".mp4";
    }
}
