/*
 * Handles clicks from two adapters, told apart by kind. For a category row it fills the
 * ViewCaptionsActivity with the caption list of the clicked CaptionPart, pushes that list into the
 * activity's CaptionAdapter and refreshes the category row. For a wallpaper download button it
 * forwards the row position to the WallpaperAdapter's listener. The adapter is kept as a plain
 * Object and cast back according to kind, so the kind given at construction must match the adapter
 * passed in; position and kind are fixed when the row is bound and renewed each time the adapter
 * rebinds it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.directchatwatool.ViewCaptionsActivity;
import com.cyvolor.directchatwatool.enums.CaptionPart;

import app.listeners.ActivityHost;

import java.util.Objects;

/**
 * One instance is made per bound row and per button, and it holds no mutable state, so clicking
 * the same view repeatedly repeats the same action with the same position.
 */
public final class ClickListener implements View.OnClickListener {
    // 0: caption category click, otherwise wallpaper download click
    public final int kind;
    /**
     * Adapter position captured at bind time; it is the index into categories for kind 0 and is
     * passed straight through as the download position otherwise.
     */
    public final int position;
    /**
     * Typed as Object so one class serves both adapters; a CategoryAdapter paired with a non-zero
     * kind, or a WallpaperAdapter paired with kind 0, fails with ClassCastException on click.
     */
    public final Object owner;

    /**
     * The constructor does no checks, so a mismatch between adapter and kind only shows up when
     * the view is clicked.
     */
    public ClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // WallpaperAdapter passes 1, but any non-zero value takes the default branch the same way.
        switch (this.kind) {
            case 0:
                // Categories are read at click time, so the CaptionPart used is whatever sits at
                // the bound position now; a list changed after binding without a rebind can yield
                // a different category or an index past the end.
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                ActivityHost activityHost = adapter.host;
                // The row's CaptionPart is fetched by position; only its ordinal, not its
                // resourceId, decides which list is loaded below.
                CaptionPart captionPart = adapter.categories.get(position);
                // The host is assumed to be a ViewCaptionsActivity; any other ActivityHost
                // implementation makes this cast throw ClassCastException, and the code below
                // writes straight into that activity's public captions and captionAdapter fields.
                ViewCaptionsActivity activity = (ViewCaptionsActivity) activityHost;
                // A null host passes the cast above, so this is where it is caught, as a
                // NullPointerException thrown before any field is written.
                Objects.requireNonNull(activity);
                // Picks the caption list by the category's position in CaptionPart
                switch (captionPart.ordinal()) {
                    // The ordinal is the declaration order of CaptionPart constants, not the row
                    // position: if categories lists the constants in another order, clicking row 0
                    // can load the list under case 5 when that row holds the constant declared
                    // sixth.
                    case 0:
                        // Success and motivation quotes. Each branch builds a new array on every
                        // click and assigns it to activity.captions, so the array shown before the
                        // click is no longer held by the activity.
                        activity.captions = new String[]{"It takes 20 years to make an overnight success.", "Life is strange; every so often a good man wins.", "Some beautiful paths can’t be discovered without getting lost.", "When you love what you have everything you need.", "Life is short there is no time to leave important words unsaid.", "All I have ever wanted to be is who I am becoming.", "It is better to fail in originality than to succeed in imitation.", "The road to success and the road to failure are almost exactly the same.", "Success usually comes to those who are too busy to be looking for it.", "Opportunities don't happen. You create them.", "Don't be afraid to give up the good to go for the great.", "I find that the harder I work, the more luck I seem to have.", "Try not to become a man of success. Rather become a man of value.", "Never give in except to convictions of honor and good sense.", "Stop chasing the money and start chasing the passion.", "Success is walking from failure to failure with no loss of enthusiasm.", "Do one thing every day that scares you.", "All progress takes place outside the comfort zone.", "The only place where success comes before work is in the dictionary.", "Don't let the fear of losing be greater than the excitement of winning.", "If you really look closely, most overnight successes took a long time.", "The way to get started is to quit talking and begin doing.", "The successful warrior is the average man, with laser-like focus.", "Fall seven times and stand up eight.", "Some people dream of success while others wake up and work.", "The difference between who you are and who you want to be is what you do.", "In order to succeed, we must first believe that we can.", "The secret of success is to do the common thing uncommonly well.", "The secret to success is to know something nobody else knows.", "I failed my way to success.", "I never dreamed about success, I worked for it.", "If you can dream it, you can do it."};
                        break;
                    case 1:
                        // Smile and laughter quotes; like every list here, the strings are stored
                        // exactly as written and reach setText in CaptionAdapter unchanged.
                        activity.captions = new String[]{"A smile a day keeps Doctor away", "Laughter is the brush that sweeps away cobwebs of the heart", "The world looks brighter from behind a smile", "A smile is the same in all languages", "The most waster day of all is that on which we have not laughed", "When you meet a man without a smile, Give him one of yours", "Most smiles are started by another smile", "One thing is certain - Smiles never go up in price or down in value", "A laugh is a smile with a sound track", "Smiles are magnetic. They draw people together", "You are never fully dresses in the morning until you put on a smile", "One smile in public is worth ten before your mirror", "The smile that lights the face also warms the heart", "The thing that costs the least and does the most is a pleasant smile", "Humor is a shock absorber on the road to life", "A smile is an index to a state of mind", "Our five senses are incomplete without the sixth - a sense of humor", "If you are not allowed to laugh in heaven, I don’t want to go there", "Man knows how to cry from birth. But, Laughter takes some learning", "I laugh, so that I will not cry", "Smile now - You may not feel like it later", "If there is a smile in your heart, your face will show it", "Smile often and give your frown a rest", "If you can’t smile, imitate one who can", "People seldom notice old clothes if you wear a big smile", "A smile is such a magic language that even a baby understands it", "Laugh and the world laughs with you. Weep and you weep alone", "A peaceful face is beautiful. A smiling face is still more beautiful.", "If you smile when no one else is around, you really mean it.", "Smile, its the key that fits the lock of everyone’s heart", "Smile is a curve that can set anything straight", "Worry less, smile more. Don’t regret, just learn and grow.", "Smile! Happiness looks gorgeous on me!", "There is always a reason to smile, you just have to find it.", "Smile! It increases your face value.", "Smiling is my favorite exercise.", "7 billion smiles, and yours is my favorite.", "The world always looks brighter from behind a smile.", "If you don’t have a smile, I’ll give you one of mine."};
                        break;
                    case 2:
                        // Short selfie captions.
                        activity.captions = new String[]{"Selfie Sunday.", "If you have eyes, look at me now!", "Cinderella never asked for a prince.", "You’re never going to have me.", "You don’t know me.", "Morning boys.", "Don’t let your eyes be blinded by her beauty.", "I was born to stand out.", "I’m everything you want but can’t have.", "Hashtag It's SelfTime", "Happy Mind, Happy Life", "Don’t hold your breath.", "Life is better when you’re laughing.", "I falling love with my crazy Hair.", "I bet you can't scroll.", "Best. Selfie. Ever.", "Classic", "OMG, Look at me and my Selfie.", "Create your Happiness.", "Dime piece.", "I feel the start of something new.", "Believe in your selfie", "It's Queen's Kingdom.", "Always classy, never trashy, and a little bit sassy.", "Sweet and Slayy.", "Sunday Funday.", "First find yourself.", "Oh hey there.", "I'm single.. Not available", "I find the bliss of life in simplicity", "King need a Queen.", "Maybe she’s born with it.", "I’d rather laugh with the sinners."};
                        break;
                    case 3:
                        // Attitude and self-confidence lines.
                        activity.captions = new String[]{"Whatever happens, take responsibility.'", "If opportunity doesn't knock, build a door.", "It is good people who make good places.", "Weakness of attitude becomes weakness of character.", "A man sees in the world what he carries in his heart.", "A quick temper will make a fool of you soon enough.", "You really can change the world if you care enough.", "I don't like that man. I must get to know him better.", "What others think of me is none of my business.", "We lost because we told ourselves we lost.", "An optimist is the human personification of spring.", "You cannot have a positive life and a negative mind.", "No one can make you feel inferior without your consent.", "Does my sparkle burn your eyes?", "There is nothing either good or bad but thinking makes it so.", "Keep your face to the sunshine and you cannot see a shadow.", "If you own this story you get to write the ending.", "Bite off more than you can chew, then chew it.", "Change your thoughts and you change your world.", "Let them hate. Just make sure they spell your name right.", "Life has no remote. Get up and change it yourself.", "We don't see things as they are, we see them as we are.", "Behavior is the mirror in which everyone shows their image.", "I have found that if you love life, life will love you back.", "You have to be 'ODD' to be number 'ONE'.", "Aside from gravity, nothing in life can keep me down.", "You can either take me as I am or watch me as I leave.", "I'm just a vibe you can't find nowhere else.", "I haven't changed. I grew up.", "Jealousy is a terrible disease. Get well soon.", "My attitude is based on the way you treat me.", "Winners focus on winning, losers focus on winners.", "I am not perfect but I am limited edition.", "The more weird you are, the more fun you are.", "I am who I am today because of the choice I made yesterday.", "Me versus me has always been my biggest fight.", "I will either find a way or make one.", "Life goes on, with or without you", "Calm over chaos!", "I'm the girl you've always wanted.", "This queen doesn't need a king.", "Keep your heels, head, and standards high.", "How can I miss something I never had?", "I am not afraid to walk this world alone.", "In the land of gods and monsters, I was an angel.", "You will search for me in another person. I promise.", "Make them stop and stare.", "5'2 my height but my attitude 6'1", "Don't Study me. You won't Graduate!", "I'm beautiful coz God makes no mistakes.", "Be your own kind of beautiful."};
                        break;
                    case 4:
                        // Food captions; most entries keep a trailing space, which stays part of
                        // the string the caption row displays.
                        activity.captions = new String[]{"My life is a combination of magic and pasta. ", "Home is where the pizza is. ", "I make plans of eating more than I plan. ", "You know who looks good with me? My food. ", "All you need is love…and food. ", "Food is not just eating energy. It’s an experience. ", "It is my ice cream and I want it now. ", "If you want to take me on date, bring me food. ", "Eat and sleep is what I do on repeat. ", "Books and food are the best things to give to someone. ", "If you are wondering about where to take me, out. Take me to a place with noodles.", "Cold coffee is all I need when I am stressed; in my every mood.", "Food is not a word it is an emotion. ", "You know what the best thing about food is. EVERYTHING. ", "Sugar, spice and everything nice.", "Breakfast with pizza, another level of joy.", "Food is what I need in all my blues. ", "Money can buy Happiness and its called FOOD.", "You can't be sad if you holding Cupcake.", "I'm Pretty awesome at making salad dressings.", "Eat, eat, eat and then repeat. ", "One day..I'm gonna make the onions cry.", "Pizza and bae, my two loves. ", "People say I eat a lot, so I stopped…talking to those people. ", "Friendship goals: eating together. ", "Everytime me and my gang go out, it’s not to have fun but to eat. ", "Is thinking about food all day comes under normal? Because I do. ", "If its made of chocolate then I love it. ", "If I have lots of problems then I will eat first then sleep. ", "Hey, Break the promise but not the plan of eating together."};
                        break;
                    case 5:
                        // Love and relationship quotes; some entries occur twice in this array,
                        // and each occurrence becomes its own row.
                        activity.captions = new String[]{"We are most alive when we're in love.", "True love stories never have endings.", "Love is composed of a single soul inhabiting two bodies.", "The best thing to hold onto in life is each other.", "At the touch of love, everyone becomes a poet.", "A loving heart is the truest wisdom.", "Love alone can rekindle life.", "Love is a game that two can play and both can win.", "Souls tend to go back to who feels like home.", "Forgiveness is the oil of all relationships.", "Assumptions are the termites of relationships.", "Love is a two-way street constantly under construction.", "Never love anybody that treats you like you're ordinary.", "Happily ever after is not a fairy tale ‘it’s a choice.", "Don't try to be something to everyone. Be everything to someone.", "Grow old with me, the best is yet to be. ", "Never love something so much that you can't let go of it.", "All relationships go through hell, real ones get through it.", "The moment you start to wonder if you deserve better, you do.", "Assumptions are the termites of relationships.", "Love is composed of a single soul inhabiting two bodies.", "I see my world in you", "We were together even when we were apart.", "True love is your soul's recognition of its counterpart in another.", "Cheating and lying aren't struggles, they're reasons to break up.", "Your eye, It's Magic", "You are my home, my rest, my peace", "We loved with a love that was more than love.", "The best thing to hold onto in life is each other.", "Fall in love with someone who makes you glad to be different.", "Don't try to be something to everyone. Be everything to someone.", "Love is a two-way street constantly under construction.", "You deserve someone who is utterly obsessed with you.", "My heart smile.. When you smile."};
                        break;
                    case 6:
                        // Breakup and heartbreak lines.
                        activity.captions = new String[]{"The heart was made to be broken.", "Don't cry because it is over. Smile because it happened.", "Just because I let you go, it does not mean that I wanted to.", "All I did was love you and all you did was hurt me.", "Love is unconditional, but relationships are not.", "There is no moving on without forgiveness.", "You treated me like an option, so I left you like a choice.", "The hottest love has the coldest end.", "I miss your smile, but I missed mine more.", "Even though I saw it coming from a mile away, it still hurts.", "Missing you comes in waves and tonight I am drowning.", "I'm barely breathing with a broken heart that is still beating.", "I miss how happy I was when I was with you.", "I can feel you forgetting me.", "Never be afraid to sit awhile and think.", "It's better to be unhappy alone than unhappy with someone.", "Sometimes its better to be alone", "Don't go away. I don't want to be alone.", "I can't stand being alone.", "Real feelings don't just magically go away.", "I broke my own heart by loving you.", "I wonder how long it will be before I am just a memory.", "Pain is inevitable, suffering is optional.", "I never wanted anything except to be your everything.", "If someone cheats on you, then they do not deserve you.", "Relationships are not a test, so why cheat?", "I looked great today. You missed out.", "I like my relationships like I like my eggs.", "Close your eyes, clear your heart, and let it go.", "A breakup, while sad, can make for a great life lesson.", "I thought you loved me, but I was wrong.", "I never hated a man enough to give his diamonds back.", "There was 'we' and 'hope,' but nothing after.", "You have to let go of the life that you planned together."};
                        break;
                    case 7:
                        // Humorous one-liners.
                        activity.captions = new String[]{"I need vacation. Six times a year.", "I didn't fall. The floor just needed a hug.", "99 percent of lawyers give the rest a bad name.", "I was married by a judge. I should have asked for a jury.", "Sometimes the laugh is funnier than the joke itself.", "Gravity is not responsible for people falling in love.", "When nothing goes right go left", "Old enough to know better. Young enough to do it anyway.", "Roses are red. I’m going to bed.", "Even an unfunny joke is still a joke.", "Every time dreams come true the alarm clock turns on.", "If you want dreams to happen go to bed.", "SWAG = still without a girlfriend", "I don’t have a solution, but I do admire the problem.", "The only substitute for good manners is fast reflexes.", "I got back with my Ex…Box 360", "Lost in the world that doesn’t exist.", "Today I will be as useless as letter g in lasagna.", "You only drink diet soda? You must be so healthy.", "Walking past a class with your friends in it.", "Friday, my second favorite F word", "Life isn’t perfect..But my Hair is!", "I didn’t choose the thug life, the thug life chose me.", "I’m not saying it was aliens, but it was Aliens!", "I don’t always surf the internet, but when I do, eyebrows!", "Weekend, please don’t leave me.", "A blind man walks into a bar… And a chair… and a table.", "The moment when she says you’re cute.", "If we could only turn back time…", "Few women admit their age. Few men act theirs.", "Friends help you move. Real friends help you move bodies.", "Friends may come and go, but enemies tend to accumulate.", "If I were two-faced, would I be wearing this one?", "War is God's way of teaching Americans geography.", "The average dog is a nicer person than the average person.", "Everything that used to be a sin is now a disease.", "My favorite machine at the gym is the vending machine.", "He who laughs last didn't get the joke.", "A day without laughter is a day wasted.", "Political correctness is tyranny with manners.", "I'm too drunk to taste this chicken.", "You're only as good as your last haircut.", "One tequila, two tequila, three tequila, floor.", "Here's to our wives and girlfriends ‘may they never meet!", "I refuse to join any club that would have me as a member."};
                        break;
                }
                // An ordinal above 7 matches no case, so activity.captions keeps its previous
                // array and the steps below redisplay it while still moving the selection to the
                // clicked row.
                CaptionAdapter captionAdapter = activity.captionAdapter;
                // Hands over the same array reference rather than a copy, so the activity and the
                // adapter show one list; a null captionAdapter on the activity fails here with
                // NullPointerException.
                captionAdapter.captions = activity.captions;
                // Rebinds every caption row, which also recreates each row's copy and share
                // listeners with the new strings; getItemCount now returns the new array's length.
                captionAdapter.notifyDataSetChanged();
                // The selection moves only after the captions are in place, and it is set even
                // when the already selected row is clicked again, in which case the list is
                // rebuilt with equal strings.
                adapter.selectedPosition = position;
                // A full rebind lets onBindViewHolder hide the overlay on the old row and show it
                // on the new one; for example, with row 2 highlighted, clicking row 4 sets
                // selectedPosition to 4, and the rebind hides row 2's overlay and shows row 4's.
                adapter.notifyDataSetChanged();
                // The return keeps control from falling through into the default branch, where
                // owner would be cast to WallpaperAdapter and throw ClassCastException.
                return;
            default:
                // Reached for every kind except 0, so owner must be a WallpaperAdapter here.
                // Passes the position fixed at bind time. A null listener on the adapter makes
                // this throw a NullPointerException.
                ((WallpaperAdapter) this.owner).listener.onDownloadClick(position);
                return;
        }
    }
}
