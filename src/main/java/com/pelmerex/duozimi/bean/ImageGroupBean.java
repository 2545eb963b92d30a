/*
 * Groups image picker items under a title.
 */
package com.pelmerex.duozimi.bean;

import java.util.ArrayList;
import java.util.List;

import com.lzy.imagepicker.bean.ImageItem;

/**
 * des 图片分组
 */
public class ImageGroupBean {

    public String title;

    /**
     * The constructor always replaces this empty default with its argument, stored as given, so
     * passing null leaves images null.
     */
    public List<ImageItem> images = new ArrayList<>();

    public ImageGroupBean(String title, List<ImageItem> images){
        this.title = title;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }
}
