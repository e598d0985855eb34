package ca.jalvabex.common.map

object MapboxStyleConfig {

  const val STYLE_URI = "mapbox://styles/example-user/cmv4vy7jh001h01sq4m52fcry"
}
