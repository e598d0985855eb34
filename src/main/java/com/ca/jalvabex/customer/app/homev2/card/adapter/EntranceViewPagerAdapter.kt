package com.ca.jalvabex.customer.app.homev2.card.adapter

import android.view.View

/**
 * The home cards' pager adapter over ready-made page views. It is the home package's
 * EntranceViewPagerAdapter under this package's name.
 */
class EntranceViewPagerAdapter(viewList: List<View>?) :
    com.ca.jalvabex.customer.app.home.adapter.EntranceViewPagerAdapter(viewList)
