package com.unity3d.player;

/**
 * Posted to buy a product by its sku.
 */
public class BuyProductEvent
{

    public String sku;

    public BuyProductEvent(String _sku)
    {
        sku = _sku;
    }
}
