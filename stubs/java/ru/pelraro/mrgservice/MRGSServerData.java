// Stand-in for the MRGS SDK's server data (the maker's own SDK, served by no registry).
package ru.pelraro.mrgservice;

public class MRGSServerData {
    public interface MRGSServerDataDelegate {
        void loadServerDataDidFinished(MRGSMap data);

        void loadPromoBannersDidFinished(MRGSMap data);
    }
}
