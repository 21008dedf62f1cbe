package com.apple.hera.bean;

/**
 * One store of a market's home tab: the same shape as a brand.
 */
public class BeanStores extends BeanBrands {
}
