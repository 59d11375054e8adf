// Stand-in for the MRGS SDK's map type (the maker's own SDK, served by no registry).
package ru.pelraro.mrgservice;

import java.util.HashMap;

public class MRGSMap extends HashMap<Object, Object> {
}
