package org.litepal.crud;

/**
 * Stand-in for LitePal's base class of its tables; LitePal is not served here and nothing calls
 * LitePal itself.
 */
public class LitePalSupport {
}
