package com.ixretia.platform.utils;
