package com.apple.hera.bean;

/**
 * Answer of /market/guide: the same shape as the answer of /market/brand.
 */
public class BeanGuide extends BeanSxBrand {
}
