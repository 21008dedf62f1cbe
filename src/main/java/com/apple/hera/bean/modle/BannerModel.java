/*
 * Two public lists, image URLs and bottom tips, null until assigned.
 */
package com.apple.hera.bean.modle;

import java.util.List;

public class BannerModel {
    //图片的url
    public List<String> imgs;
    //最底部的提示语
    public List<String> tips;
}
