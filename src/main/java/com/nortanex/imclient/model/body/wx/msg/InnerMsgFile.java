package com.nortanex.imclient.model.body.wx.msg;

public class InnerMsgFile {
    public int uid; // 用户id
    public int id; // 文件Id
    public String session;
    public String url; // 文件下载地址
    public String coverurl; // 封面地址
    public long size; // 文件大小
    public long coversize; // 封面大小
    public int width, height; // 宽、高
    public int coverwidth, coverheight; // 视频、图片才有
    public String filename; // 文件名字
    public String ext; // 扩展名
    /**
     * Zero or negative means unset; FileIconTypes then derives the type from ext or filename.
     */
    public int fileicontype; // 文件ICON展示样式
}
